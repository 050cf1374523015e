package unnamed;

import android.os.RemoteException;

/**
 * Runs actions against the analytics service it is handed.
 */
class RemoteService {
    final Analytics analytics;

    RemoteService(Analytics analytics) {
        this.analytics = analytics;
    }

    interface Analytics {
        void setDataCollectionEnabled(boolean enabled) throws RemoteException;
    }

    /** An action on this service. */
    abstract class ActionStub {
        abstract void execute() throws RemoteException;
    }
}
