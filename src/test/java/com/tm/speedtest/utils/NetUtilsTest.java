/*
 * Checks how NetUtils parses ping output into a PingResult, and how it extracts a host. Min, avg
 * and max come from the rtt statistics line, while averagePing averages the three lowest per-reply
 * times. A malformed number gives error code 506; output with no statistics line gives no error
 * and NaN values.
 */
package com.tm.speedtest.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tm.speedtest.results.PingResult;
import com.tm.speedtest.tasks.PingTask;

import org.junit.Test;

public class NetUtilsTest {

    /**
     * Five replies of 12, 10, 15, 11 and 30 ms, and a statistics line of 10/15.6/30.
     */
    private static final String PING_OUTPUT = "PING host (10.0.0.1) 56(84) bytes of data.\n"
            + "64 bytes from 10.0.0.1: icmp_seq=1 ttl=64 time=12 ms\n"
            + "64 bytes from 10.0.0.1: icmp_seq=2 ttl=64 time=10 ms\n"
            + "64 bytes from 10.0.0.1: icmp_seq=3 ttl=64 time=15 ms\n"
            + "64 bytes from 10.0.0.1: icmp_seq=4 ttl=64 time=11 ms\n"
            + "64 bytes from 10.0.0.1: icmp_seq=5 ttl=64 time=30 ms\n"
            + "--- host ping statistics ---\n"
            + "5 packets transmitted, 5 received, 0% packet loss, time 4005ms\n"
            + "rtt min/avg/max/mdev = 10.000/15.600/30.000/7.500 ms\n";

    @Test
    public void parsesTheStatisticsLineAndAveragesTheThreeLowestTimes() {
        PingResult result = NetUtils.parsePingResult(PingTask.PingType.ICMP, PING_OUTPUT, "host", 0, "10.0.0.1");
        assertEquals(0, result.getErrorCode());
        assertEquals(10.0, result.getMin(), 0.0);
        assertEquals(15.6, result.getAvg(), 0.0);
        assertEquals(30.0, result.getMax(), 0.0);
        // The three lowest times, 10, 11 and 12, average to 33 / 3 = 11.0.
        assertEquals(11.0, NetUtils.averagePing(result), 1e-9);
    }

    @Test
    public void emptyOrBrokenOutputIsAnError() {
        assertEquals(506, NetUtils.parsePingResult(PingTask.PingType.ICMP, "", "host", 0, null).getErrorCode());
        PingResult broken = NetUtils.parsePingResult(PingTask.PingType.ICMP,
                "PING host\n--- host ping statistics ---\nrtt min/avg/max/mdev = 1.0/x/3.0/0.5 ms\n", "host", 0, null);
        assertEquals(506, broken.getErrorCode());
        // The min is parsed before "x" fails, so 1.0 is kept while the error code is set to 506.
        assertEquals(1.0, broken.getMin(), 0.0);
        PingResult noStats = NetUtils.parsePingResult(PingTask.PingType.ICMP, "ping: unknown host\n", "host", 0, null);
        assertEquals(0, noStats.getErrorCode());
        // Output with no statistics line leaves error code 0 and the values at NaN.
        assertTrue(Double.isNaN(noStats.getMin()));
    }

    @Test
    public void extractsTheHostWithOrWithoutProtocol() {
        // Surrounding spaces, the scheme, the port and the path are all stripped.
        assertEquals("speed.example", NetUtils.INSTANCE.extractHost(" http://speed.example:8080/x "));
        assertEquals("speed.example", NetUtils.INSTANCE.extractHost("speed.example/path"));
    }
}
