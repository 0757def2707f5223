/*
 * Checks that TimedCall.call returns the callable's value when it is in time, and otherwise the
 * fallback: on timeout, on a throw, or when the callable is null. The two-argument form uses its
 * own default timeout.
 */
package com.huawei.hms.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimedCallTest {
    @Test
    public void returnsTheResultInTime() {
        assertEquals("result", TimedCall.call(() -> "result", "fallback"));
    }

    @Test
    public void fallsBackOnTimeoutOnThrowAndForNull() {
        // A 50 ms limit against a 2 second sleep forces the timeout path.
        assertEquals("fallback", TimedCall.call(() -> {
            Thread.sleep(2000);
            return "late";
        }, 50, "fallback"));
        assertEquals("fallback", TimedCall.call(() -> {
            throw new IllegalStateException();
        }, "fallback"));
        assertEquals("fallback", TimedCall.call(null, "fallback"));
    }
}
