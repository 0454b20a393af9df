package com.zenvenor.appsorianasf.feature_loyalty_account.data.dto;

/**
 * One balance of a loyalty account; accountType is points, cash, electronicmoney or BalanceComp.
 */
public class Balance {
    private String accountType;
    private String balance;

    public String getAccountType() {
        return accountType;
    }

    public String getBalance() {
        return balance;
    }
}
