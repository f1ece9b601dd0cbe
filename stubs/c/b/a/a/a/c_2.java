// Stand-in for the Play billing library's processor: there is no store here, so nothing is ever bought.
package c.b.a.a.a;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    public interface c_3 {
        void c(String productId, h details);

        void d(int errorCode, Throwable error);

        void a();

        void b();
    }

    private final c_3 handler;
    private boolean initialized;

    /**
     * Only the handler is kept; the other arguments are ignored, and no billing service is bound,
     * unlike the real processor.
     */
    public c_2(Context context, String licenseKey, String merchantId, c_3 handler) {
        this.handler = handler;
    }

    public static boolean u(Context context) {
        return false;
    }

    public void B() {
        if (!initialized) {
            initialized = true;
            handler.b();
        }
    }

    public List<String> z() {
        return new ArrayList<>();
    }

    public List<String> A() {
        return new ArrayList<>();
    }

    public boolean I(Activity activity, String productId) {
        handler.d(1, new IllegalStateException("Billing is not available for " + productId));
        return false;
    }
}
