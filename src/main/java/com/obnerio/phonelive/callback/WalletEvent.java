package com.obnerio.phonelive.callback;

/**
 * Asks the wallet to reload, as after a withdrawal.
 */
public class WalletEvent {

    private final boolean refresh;

    public WalletEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
