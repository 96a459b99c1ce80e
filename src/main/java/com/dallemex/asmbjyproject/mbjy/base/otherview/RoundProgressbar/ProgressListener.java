/*
 * Callback interface that reports progress against a maximum, with a flag for completion.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.RoundProgressbar;

public interface ProgressListener {
    void progress(long progress, long max, boolean done);
}
