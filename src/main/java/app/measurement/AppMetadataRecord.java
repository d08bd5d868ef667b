/*
 * Holds the mutable record for one non-empty app id: timestamps, counters, identifier strings,
 * flags and a cohort list. Every accessor first takes measurementService.taskExecutor, passes it
 * to AppContext.checkInitialized and calls ensureInitialized, and only then reads or writes its
 * field. Each setter ORs a "value differs" test into hasChanges, so one real change keeps the flag
 * true through later writes of equal values, and no method here clears it. The fields are public,
 * so a direct write skips both the executor check and the change flag.
 */
package app.measurement;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import remote.Preconditions;

/**
 * Metadata kept for one app id. Every accessor runs on the task executor, and each setter
 * records whether the stored value changed.
 */
public final class AppMetadataRecord {
    /**
     * Long fields start at 0, and string and object fields start at null, until a setter or a
     * direct write assigns them.
     */
    public long firstOpenTime;
    public long lastSessionEnd;
    public long trialEndTime;
    public String appInstanceToken;
    public Boolean consentFlag;
    public long sessionStartTime;
    public long sessionEndTime;
    public long creationTime;
    /**
     * Fixed at construction and checked to be non-empty there; it is also the text logged, after
     * Logger.sanitize, when the sequence number wraps.
     */
    public final String appId;
    public String gmpAppId;
    /**
     * Source of the task executor that every accessor checks, and of the logger used when the
     * sequence number overflows.
     */
    public final AppContext measurementService;
    public String firebaseInstanceId;
    public long installTime;
    public long lastCrashTime;
    /**
     * incrementSequenceNumber wraps this to 0 once it would pass 2147483647; setSequenceNumber
     * rejects only negative values.
     */
    public long sequenceNumber;
    public long lastBundleTime;
    public String appVersionCode;
    public boolean measurementEnabled;
    public boolean deferredAnalytics;
    public String consentString;
    public long sessionCounter;
    public String extraInfo;
    public long lastUploadTime;
    public long uploadFailures;
    public String appVersion;
    public String adWordsCid;
    public String appAttributionToken;
    public long lastHeartbeat;
    /**
     * Setters only ever raise this flag, and incrementSequenceNumber raises it on every call, so
     * once true it stays true for as long as this class alone writes it.
     */
    public boolean hasChanges;
    public long pendingCount;
    /**
     * Raw list; setCohortList stores its own copy, so later edits to the caller's list do not
     * reach this field.
     */
    public ArrayList cohortList;

    /**
     * A null service, or a null or empty app id, fails the precondition checks before any field is
     * assigned; the executor check then runs once, as it does at the top of each accessor.
     */
    public AppMetadataRecord(AppContext measurementService, String appId) {
        Preconditions.checkNotNull(measurementService);
        Preconditions.checkNotEmpty(appId);
        this.measurementService = measurementService;
        this.appId = appId;
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
    }

    public final boolean isDeferredAnalytics() {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        return deferredAnalytics;
    }

    /**
     * @return the trialEndTime
     */
    public final long getTrialEndTime() {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        return trialEndTime;
    }

    /**
     * @return the lastSessionEnd
     */
    public final long getLastSessionEndB() {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        return lastSessionEnd;
    }

    /**
     * @return the appVersionCode
     */
    public final String getAppVersionCode() {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        return appVersionCode;
    }

    /**
     * Returns the app attribution token and clears it in this record.
     */
    public final String consumeAppAttributionToken() {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        // The token is captured before it is cleared; the clear goes through the setter, so
        // hasChanges is raised only if a non-null token was held.
        String str = appAttributionToken;
        setAppAttributionToken(null);
        return str;
    }

    public final String getAppId() {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        return appId;
    }

    /**
     * Getters return the field as stored; string values stay null until the matching setter or a
     * direct write assigns them.
     */
    public final String getGmpAppId() {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        return gmpAppId;
    }

    public final String getAppInstanceToken() {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        return appInstanceToken;
    }

    public final String getFirebaseInstanceId() {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        return firebaseInstanceId;
    }

    /**
     * Returns the adWordsCid field, the value last given to setAdWordsCid, with empty input
     * already turned into null.
     */
    public final String getAppInstanceId() {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        return adWordsCid;
    }

    public final void incrementSequenceNumber() {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        // Example: at 2147483647 the next value is 2147483648, which is above the int range, so a
        // warning is logged with the sanitized app id and the counter restarts at 0.
        long next = sequenceNumber + 1;
        if (next > 2147483647L) {
            Logger logger = measurementService.logger;
            AppContext.checkInitialized(logger);
            logger.warnings.log(Logger.sanitize(appId), "Bundle index overflow. appId");
            next = 0;
        }
        // Raised on every call, including the wrap to 0, because the new value always differs from
        // the old one.
        hasChanges = true;
        sequenceNumber = next;
    }

    public final void setAppVersionCode(String appVersionCode) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        // Empty and null are folded to null before the comparison, so replacing null with ""
        // leaves hasChanges untouched and stores null.
        if (true == TextUtils.isEmpty(appVersionCode)) {
            appVersionCode = null;
        }
        // The compound OR never lowers the flag: writing back an equal value keeps whatever state
        // hasChanges already had.
        hasChanges |= !ValueUtils.areEqual(this.appVersionCode, appVersionCode);
        this.appVersionCode = appVersionCode;
    }

    public final void setGmpAppId(String googleAppId) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        // There is no empty-to-null folding here, unlike setAppVersionCode, so "" and null count
        // as different values.
        hasChanges |= !ValueUtils.areEqual(gmpAppId, googleAppId);
        gmpAppId = googleAppId;
    }

    public final void setConsentString(String consentString) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= !ValueUtils.areEqual(this.consentString, consentString);
        this.consentString = consentString;
    }

    public final void setAppInstanceToken(String appInstanceToken) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= !ValueUtils.areEqual(this.appInstanceToken, appInstanceToken);
        this.appInstanceToken = appInstanceToken;
    }

    public final void setTrialEndTime(long trialHourLength) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        // Longs compare by value; for example, setting 5 when 5 is already stored leaves
        // hasChanges as it was.
        hasChanges |= this.trialEndTime != trialHourLength;
        this.trialEndTime = trialHourLength;
    }

    public final void setSessionStartTime(long sessionStartTime) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= this.sessionStartTime != sessionStartTime;
        this.sessionStartTime = sessionStartTime;
    }

    public final void setSessionCounter(long sessionCount) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        // Any value is accepted here, including negatives; setSequenceNumber is the only setter
        // with a sign check.
        hasChanges |= this.sessionCounter != sessionCount;
        this.sessionCounter = sessionCount;
    }

    public final void setPendingCount(long realtime) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= pendingCount != realtime;
        pendingCount = realtime;
    }

    public final void setHeartbeat(long lastFGSHeartbeatTime) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= lastHeartbeat != lastFGSHeartbeatTime;
        lastHeartbeat = lastFGSHeartbeatTime;
    }

    public final void setUploadFailures(long lastBackgroundBundleCount) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= uploadFailures != lastBackgroundBundleCount;
        uploadFailures = lastBackgroundBundleCount;
    }

    public final void setFirstOpenTime(long firstInstallEventTime) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= firstOpenTime != firstInstallEventTime;
        firstOpenTime = firstInstallEventTime;
    }

    public final void setLastUploadTime(long lastUploadTime) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= this.lastUploadTime != lastUploadTime;
        this.lastUploadTime = lastUploadTime;
    }

    public final void setLastCrashTime(long lastCrashTime) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= this.lastCrashTime != lastCrashTime;
        this.lastCrashTime = lastCrashTime;
    }

    public final void setLastSessionEndB(long lastUpdateTime2) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= lastSessionEnd != lastUpdateTime2;
        lastSessionEnd = lastUpdateTime2;
    }

    public final void setSessionEndTime(long lastUpdateTime) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= sessionEndTime != lastUpdateTime;
        sessionEndTime = lastUpdateTime;
    }

    public final void setFirebaseInstanceId(String getFirebaseInstanceIdResultId) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= !ValueUtils.areEqual(firebaseInstanceId, getFirebaseInstanceIdResultId);
        firebaseInstanceId = getFirebaseInstanceIdResultId;
    }

    public final void setAdWordsCid(String adWordsCid) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        // Uses the same folding as setAppVersionCode, so for values set through this method
        // getAppInstanceId returns null rather than an empty string.
        if (true == TextUtils.isEmpty(adWordsCid)) {
            adWordsCid = null;
        }
        hasChanges |= !ValueUtils.areEqual(this.adWordsCid, adWordsCid);
        this.adWordsCid = adWordsCid;
    }

    public final void setCreationTime(long creationTime) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= this.creationTime != creationTime;
        this.creationTime = creationTime;
    }

    public final void setAppAttributionToken(String appAttributionToken) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        // Also reached from consumeAppAttributionToken with null, which raises hasChanges only
        // when a token was present.
        hasChanges |= !ValueUtils.areEqual(this.appAttributionToken, appAttributionToken);
        this.appAttributionToken = appAttributionToken;
    }

    public final void setInstallTime(long installTime) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= this.installTime != installTime;
        this.installTime = installTime;
    }

    public final void setSequenceNumber(long index) {
        // The sign check runs before the executor check, so a negative index fails without
        // touching the executor or the stored value.
        Preconditions.checkArgument(index >= 0L);
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= sequenceNumber != index;
        sequenceNumber = index;
    }

    public final void setLastBundleTime(long creationTimestampMillis) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        // A zero or negative timestamp is stored as it is; none of the time fields has a range
        // check.
        hasChanges |= lastBundleTime != creationTimestampMillis;
        lastBundleTime = creationTimestampMillis;
    }

    public final void setMeasurementEnabled(boolean analyticsEnabled) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        // Boolean inequality is the change test; toggling from true to false and back still leaves
        // hasChanges raised.
        hasChanges |= measurementEnabled != analyticsEnabled;
        measurementEnabled = analyticsEnabled;
    }

    public final void setAppVersion(String appVersion) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        hasChanges |= !ValueUtils.areEqual(this.appVersion, appVersion);
        this.appVersion = appVersion;
    }

    public final void setCohortList(List cohortList) {
        TaskExecutor taskExecutor = measurementService.taskExecutor;
        AppContext.checkInitialized(taskExecutor);
        taskExecutor.ensureInitialized();
        // Unlike the other setters, both the flag and the field change only when the lists differ;
        // an equal list keeps the stored copy that is already there.
        if (!ValueUtils.areEqual(this.cohortList, cohortList)) {
            hasChanges = true;
            // A copy is stored so the record owns its list; null stays null.
            this.cohortList = cohortList != null ? new ArrayList<>(cohortList) : null;
        }
    }
}
