/*
 * Four public string fields with no methods; each stays null until assigned.
 */
package cn.com.ralvivan.base.entity;

public class CommercialPublicityDialogInfoBean {

        public String innerAppId;
        public String appUrl;
        public String appImage;
        public String h5NStatus;

}
