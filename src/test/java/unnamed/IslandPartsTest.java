/*
 * Covers two classes directly. ResolveAccountRequest has its equality and hash checked after a
 * round trip through a Parcel. DelayedTaskQueue has its private static tokens map read by
 * reflection, to see that each posted task runs and its entry is released afterward.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import com.google.android.gms.common.ConnectionResult;

/** Parts of the Play-services island that no screen reaches: the account request's equality and the delayed task queue. */
@RunWith(RobolectricTestRunner.class)
public class IslandPartsTest {

    private static ResolveAccountRequest parcelled(ResolveAccountRequest request) {
        // Writing, then reading back from position 0, makes both sides of each comparison come
        // from CREATOR, as a receiving process would.
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return (ResolveAccountRequest) ResolveAccountRequest.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void requestsWithoutAResolutionOrAnAccessorCompare() {
        ResolveAccountRequest request = parcelled(new ResolveAccountRequest(1, null, null, false, false));
        ResolveAccountRequest same = parcelled(new ResolveAccountRequest(1, null, null, false, false));
        assertEquals(request, same);
        assertEquals(request.hashCode(), same.hashCode());
        // A request that carries a ConnectionResult is not equal to one without it.
        assertNotEquals(request, parcelled(new ResolveAccountRequest(1, null, new ConnectionResult(4), false, false)));
        // Two separate stub accessors do not compare equal.
        assertNotEquals(new AccountAccessorStub(), new AccountAccessorStub());
    }

    @Test
    public void eachPostedTaskRunsAndGivesBackItsToken() throws Exception {
        Field field = DelayedTaskQueue.class.getDeclaredField("tokens");
        field.setAccessible(true);
        // tokens is static, so it is read with a null instance.
        Map<?, ?> tokens = (Map<?, ?>) field.get(null);
        int[] runs = new int[1];
        DelayedTaskQueue.postDelayed("a", () -> runs[0]++, 10);
        DelayedTaskQueue.postDelayed("a", () -> runs[0]++, 20);
        DelayedTaskQueue.postDelayed("b", () -> runs[0]++, 10);
        DelayedTaskQueue.postDelayed("", () -> runs[0]++, 10);
        assertEquals(2, tokens.size());
        // 30 ms of main-looper time covers both delays, 10 and 20 ms, so all four tasks have run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertEquals(4, runs[0]);
        assertTrue(tokens.toString(), tokens.isEmpty());
    }
}
