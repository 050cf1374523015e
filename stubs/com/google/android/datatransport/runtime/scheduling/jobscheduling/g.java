// Stand-in for the datatransport runtime's job scheduler config (a library type, g under its shortened name).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import unnamed.SchedulingContext;

/** The job scheduler's config; it keeps the context it was built from. */
public class g {
    private final SchedulingContext context;

    public g(SchedulingContext context) {
        this.context = context;
    }
}
