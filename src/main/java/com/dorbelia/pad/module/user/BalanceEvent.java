/*
 * EventBus event carrying a balance string that PadUserFragment shows as given.
 */
package com.dorbelia.pad.module.user;

public class BalanceEvent {

    String balance;

    public BalanceEvent(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }
}
