/*
 * Runs one of two event store queries on the measurement service, chosen by kind, and returns the
 * query's result from call(). Kinds 0 and 1 return queryEvents, and any other kind returns
 * countEvents. Every branch passes key, firstArg and secondArg in that order.
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final int kind;
    public final String key;
    public final String firstArg;
    public final String secondArg;
    public final AppComponent owner;

    public ResultCallable(AppComponent appComponent, String str, String str2, String str3, int i) {
        this.kind = i;
        this.owner = appComponent;
        this.key = str;
        this.firstArg = str2;
        this.secondArg = str3;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                MeasurementService measurementService = this.owner.service;
                // Every branch checks that the service is initialised and then that its store is
                // present, in this order, before the store is used.
                measurementService.checkInitialized();
                EventStore eventStore = measurementService.store;
                MeasurementService.requireStore(eventStore);
                String str = this.key;
                String str2 = this.firstArg;
                String str3 = this.secondArg;
                // Kind 1 makes this same call, so kinds 0 and 1 give the same result for the same
                // arguments; kind 2 and the default branch likewise match each other.
                return eventStore.queryEvents(str, str2, str3);
            case 1:
                MeasurementService measurementService2 = this.owner.service;
                measurementService2.checkInitialized();
                EventStore eventStore2 = measurementService2.store;
                MeasurementService.requireStore(eventStore2);
                String str4 = this.key;
                String str5 = this.firstArg;
                String str6 = this.secondArg;
                return eventStore2.queryEvents(str4, str5, str6);
            case 2:
                MeasurementService measurementService3 = this.owner.service;
                measurementService3.checkInitialized();
                EventStore eventStore3 = measurementService3.store;
                MeasurementService.requireStore(eventStore3);
                String str7 = this.key;
                String str8 = this.firstArg;
                String str9 = this.secondArg;
                return eventStore3.countEvents(str7, str8, str9);
            default:
                MeasurementService measurementService4 = this.owner.service;
                measurementService4.checkInitialized();
                EventStore eventStore4 = measurementService4.store;
                MeasurementService.requireStore(eventStore4);
                String str10 = this.key;
                String str11 = this.firstArg;
                String str12 = this.secondArg;
                return eventStore4.countEvents(str10, str11, str12);
        }
    }
}
