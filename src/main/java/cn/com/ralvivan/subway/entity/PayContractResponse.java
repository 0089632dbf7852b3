/*
 * Holds the account, certificate and contact fields taken from an add-card response.
 */
package cn.com.ralvivan.subway.entity;

public class PayContractResponse {
    public String accountNumber;
    public String certifiTp;
    public String certifiId;
    public String phoneNumber;
    public String customerName;
}
