/*
 * Remote action that, when executed, passes its stored enabled flag to the analytics object of its
 * service.
 */
package unnamed;

import android.os.RemoteException;

final class DataCollectionTask extends RemoteService.ActionStub {
    private final RemoteService service;

    private final boolean enabled;

    DataCollectionTask(RemoteService service, boolean enabled) {
        // The qualified super call binds the inner ActionStub to this service instance.
        service.super();
        this.service = service;
        this.enabled = enabled;
    }

    @Override
    final void execute() throws RemoteException {
        service.analytics.setDataCollectionEnabled(this.enabled);
    }
}
