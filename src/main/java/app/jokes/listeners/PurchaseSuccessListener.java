package app.jokes.listeners;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;

import helper.PurchaseFlow;

/**
 * flow.first must be an Activity and flow.second a d2.f_2, or the casts throw; index 0 and other
 * values expect different results.
 */
public final class PurchaseSuccessListener implements OnSuccessListener {
    public final int index;
    public final PurchaseFlow flow;

    public PurchaseSuccessListener(PurchaseFlow flow, int index) {
        this.index = index;
        this.flow = flow;
    }

    @Override
    public final void onSuccess(Object object) {
        switch (index) {
            case 0:
                d2.a_2 consumeResult = (d2.a_2) object;

                if (consumeResult.b == 11)
                    ((d2.f_2) flow.second).a();
                break;
            default:
                d2.a_2 purchase = (d2.a_2) object;

                // Only purchase.a == 2 goes on; product 0 is tried first, and product 1 only when
                // 0 gives null.
                if (purchase.a == 2) {
                    if (purchase.a(d2.o_2.a(0).a()) != null) {
                        ((d2.f_2) flow.second).c(purchase, (Activity) flow.first, d2.o_2.a(0).a());

                        synchronized (((d2.f_2) flow.second)) {
                            ((d2.f_2) flow.second).b.a((PurchaseFlowHolder) flow.third);
                        }
                    } else if (purchase.a(d2.o_2.a(1).a()) != null) {
                        ((d2.f_2) flow.second).c(purchase, (Activity) flow.first, d2.o_2.a(1).a());
                    }
                }
                break;
        }
    }
}
