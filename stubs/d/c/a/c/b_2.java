/*
 * Stand-in for FastBle (not served): the scan rule (BleScanRuleConfig) under its shrunk name.
 */
package d.c.a.c;

public class b_2 {
    private final long scanTimeOut;

    private b_2(long scanTimeOut) {
        this.scanTimeOut = scanTimeOut;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class a_2 {
        private long scanTimeOut = 10000L;

        /** Scan time in milliseconds. */
        public a_2 a(long scanTimeOut) {
            this.scanTimeOut = scanTimeOut;
            return this;
        }

        public b_2 a() {
            return new b_2(scanTimeOut);
        }
    }
}
