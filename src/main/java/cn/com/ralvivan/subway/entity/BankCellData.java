/*
 * Pairs an integer id with a PayCell and has no logic of its own.
 */
package cn.com.ralvivan.subway.entity;

public class BankCellData {
    public int id;
    public PayCell payCell;
    public BankCellData(int id, PayCell payCell) {
        this.id = id;
        this.payCell = payCell;
    }
}
