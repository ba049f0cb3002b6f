package com.zalbenex.live.model;

/**
 * One row of the wallet history (MyWalletAdapter).
 */
public class BalanceBean {

    private String type;  // title of the entry
    private int type2;  // 1 income (shown with +), otherwise spending
    private String change;  // amount, shown as text
    private String addtime;
    private int balance_type;  // 1 shows the withdrawal status
    private int status;  // withdrawal: 0 pending, 2 refused, otherwise done

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getBalance_type() {
        return balance_type;
    }

    public void setBalance_type(int balance_type) {
        this.balance_type = balance_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
