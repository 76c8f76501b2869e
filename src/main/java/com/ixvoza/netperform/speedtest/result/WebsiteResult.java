package com.ixvoza.netperform.speedtest.result;

/**
 * Website task result: page load time in milliseconds.
 */
public class WebsiteResult extends SpeedTestResult {
    private long pageLoadResult;

    public void setPageLoadResult(long pageLoadResult) {
        this.pageLoadResult = pageLoadResult;
    }

    @Override
    public String toString() {
        return super.toString() + ", page load [ms]: " + pageLoadResult;
    }
}
