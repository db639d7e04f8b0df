/*
 * Holds an account summary from JSON: balance and total deposits as doubles, plus lists of deposit
 * and transaction rows that Gson builds as the given model types.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ImpressAccountModel {
    @SerializedName("BalanceAmt")
    @Expose
    private double balanceAmount;
    @SerializedName("TotalDepositAmt")
    @Expose
    private double depositsAmount;
    /**
     * A missing or null key leaves the list null, not empty, so check for null before iterating.
     */
    @SerializedName("Deposits")
    @Expose
    private ArrayList<DepositsModelClass> deposits;
    @SerializedName("Transactions")
    @Expose
    private ArrayList<TransactionsModelClass> transactions;

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public double getDepositsAmount() {
        return depositsAmount;
    }

    public ArrayList<DepositsModelClass> getDeposits() {
        return deposits;
    }

    public ArrayList<TransactionsModelClass> getTransactions() {
        return transactions;
    }
}
