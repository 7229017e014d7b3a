package app.jokes.listeners;

import helper.PurchaseFlow;

/**
 * Wraps one PurchaseFlow; PurchaseSuccessListener reads it back from flow.third.
 */
public final class PurchaseFlowHolder {
    public final PurchaseFlow flow;

    public PurchaseFlowHolder(PurchaseFlow flow) {
        this.flow = flow;
    }
}
