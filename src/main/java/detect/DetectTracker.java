/*
 * Counts detection steps per session in one process-wide instance and sends a single summary
 * through BuryPoint. init must run first: it sizes the counters, creates a fresh StateTracker and
 * clears the fallback and reporting flags, and onStep does nothing before it. Each onStep bumps
 * one counter and, in extended mode, stamps the start time and feeds the StateTracker. report
 * derives status, timing and the toMap counts, and sends them at most once per init.
 */
package detect;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.model.RandomPositionParam;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import api.ResultCode;

public final class DetectTracker {

    public static final DetectTracker INSTANCE = new DetectTracker();

    public static final int NO_VALUE = -1;
    public static final String SUCCESS_STATUS = "success";
    public static final String INTERRUPT_STATUS = "interrupt";
    public static final String FAIL_STATUS = "fail";
    public static final String FALLBACK_STATUS = "fallback";
    /**
     * Records whether a step 0 ever follows a countable step; level then goes from 0 to 1 and
     * stays there until init replaces this object.
     */
    public static final class StateTracker {

        public boolean countable;

        public int level;

        public StateTracker() {
        }

        public final boolean isCountableStep(int step) {
            if (step == -1) {
                return true;
            }
            // Countable steps are -1, 1 to 12 and 15 to 19, so 0, 13, 14 and anything above 19 are
            // not; for example 14 returns false and 15 returns true.
            return (step >= 1 && step <= 12) || (step >= 15 && step <= 19);
        }

        public int getLevel() {
            return level;
        }

        public void update(int step) {
            // A step 0 raises the level only after an earlier countable step: steps 3 then 0 give
            // level 1, while 0 then 3 leave it at 0 until another 0 arrives.
            if (step == 0) {
                if (countable) {
                    level = 1;
                }
                return;
            }
            if (isCountableStep(step)) {
                countable = true;
            }
        }

    }

    public BuryPoint buryPoint;

    public RandomPositionParam randomParam;

    public int[] counters;

    public StateTracker tracker;

    public int detectType;

    public long startTime;

    public boolean initialized;

    public boolean hasFallback;

    public boolean fallbackUsed;

    public int fallbackType;

    public boolean extended;

    /**
     * Set by the first report after init so later calls return early; being atomic, concurrent
     * callers still send only one report.
     */
    public final AtomicBoolean reported = new AtomicBoolean(false);

    public static DetectTracker getInstance() {
        return INSTANCE;
    }

    public int[] getCounters() {
        return counters;
    }

    public void onStep(int step) {
        if (!initialized) {
            return;
        }
        if (extended) {
            if (startTime < 0) {
                startTime = System.currentTimeMillis();
            }
            tracker.update(step);
        }
        if (step >= 0) {
            increment(step);
        } else if (step == -1 && counters.length > 0) {
            increment(counters.length - 1);
        }
    }

    /**
     * Slots past the array, such as 19 when not extended, read as 0 through getCount; slots 8 to
     * 12 and 20 are never included.
     */
    public final Map<String, Integer> toMap() {
        Map<String, Integer> countMap = new LinkedHashMap<>();
        countMap.put("noFaceCount", getCount(0));
        countMap.put("notCenterCount", getCount(1));
        countMap.put("tooCloseCount", getCount(3));
        countMap.put("tooFarCount", getCount(2));
        countMap.put("wrongPoseCount", getCount(4));
        countMap.put("blurCount", getCount(6));
        countMap.put("faceCoverCount", getCount(5));
        countMap.put("tooDarkCount", getCount(7));
        countMap.put("randomErrorCount", getCount(13));
        countMap.put("randomOverCount", getCount(14));
        countMap.put("tooCloseNewCount", getCount(15));
        countMap.put("tooFarNewCount", getCount(16));
        countMap.put("notFrontCount", getCount(17));
        countMap.put("multipleFacesCount", getCount(18));
        countMap.put("yawErrorCount", getCount(19));
        return countMap;
    }

    public final boolean isCancel(ResultCode result) {
        return result.code == ResultCode.USER_CANCEL.code
                || result.code == ResultCode.BUSINESS_CANCEL_ACTIVELY.code
                || result.code == ResultCode.ACTIVITY_DESTROY.code;
    }

    public final int getCount(int index) {
        if (counters == null || index < 0 || index >= counters.length) {
            return 0;
        }
        return counters[index];
    }

    /**
     * markFallback and setFallback are independent: the first makes report count the result as
     * success, the second selects the fallback status and its type; both are ignored unless
     * extended.
     */
    public void markFallback() {
        if (extended) {
            hasFallback = true;
        }
    }

    /**
     * Values 4 and 19 become 8, values 5 to 7 pass through unchanged, and anything else gives -1;
     * for example 6 gives 6 and 10 gives -1.
     */
    public final int mapFallbackType(int level) {
        switch (level) {
            case 4:
                return 8;
            case 5:
            case 6:
            case 7:
                return level;
            case 19:
                return 8;
            default:
                return -1;
        }
    }

    public void setFallback(int level) {
        if (!extended) {
            return;
        }
        fallbackUsed = true;
        fallbackType = mapFallbackType(level);
    }

    public void increment(int index) {
        if (counters != null && index >= 0 && index < counters.length) {
            counters[index]++;
        }
    }

    public void report(ResultCode result, BuryPoint buryPoint) {
        // The instance stored by init takes precedence, and the argument is used only when init
        // received null.
        BuryPoint point = this.buryPoint != null ? this.buryPoint : buryPoint;
        if (!extended || result == null || point == null) {
            return;
        }
        if (!reported.compareAndSet(false, true)) {
            return;
        }
        // Any exception while building or sending is swallowed, and because reported stays true
        // the session is not sent again.
        try {
            // A marked fallback counts as success even with a failing code; the status becomes
            // fallback only if setFallback also ran. Failures map to interrupt for the three
            // cancel codes and to fail for every other code.
            boolean success = hasFallback || result.code == ResultCode.SUCCESS.code;
            String status;
            if (success) {
                status = fallbackUsed ? FALLBACK_STATUS : SUCCESS_STATUS;
            } else {
                if (isCancel(result)) {
                    status = INTERRUPT_STATUS;
                } else {
                    status = FAIL_STATUS;
                }
            }
            long endTime = System.currentTimeMillis();
            // startTime is still -1 when no extended step ran, so start equals end and the
            // reported duration is zero.
            long start = startTime > 0 ? startTime : endTime;
            int errorCode = success ? 1 : result.code;
            String errorMsg = success ? null : result.message;
            int faceCheckError = NO_VALUE;
            if (FALLBACK_STATUS.equals(status)) {
                faceCheckError = fallbackType;
            }
            boolean isFaceNoCenter = getCount(1) > 0;
            boolean isDetectMoreFace = getCount(18) > 0;
            point.reportDetectResult(
                    errorCode,
                    errorMsg,
                    detectType,
                    start,
                    endTime,
                    randomParam,
                    toMap(),
                    status,
                    faceCheckError,
                    isFaceNoCenter ? 1 : 0,
                    isDetectMoreFace ? 1 : 0,
                    tracker.getLevel()
            );
        } catch (Throwable ignored) {
            // failures while reporting are ignored
        }
    }

    public void init(int detectType, boolean extended, RandomPositionParam randomParam, BuryPoint buryPoint) {
        this.detectType = detectType;
        this.randomParam = randomParam != null ? randomParam : new RandomPositionParam();
        this.buryPoint = buryPoint;
        // Only extended sessions have index 19 (yawErrorCount) and 20; without them, step -1 lands
        // in index 18.
        int counterSize = extended ? 21 : 19;
        counters = new int[counterSize];
        tracker = new StateTracker();
        hasFallback = false;
        fallbackUsed = false;
        fallbackType = NO_VALUE;
        startTime = NO_VALUE;
        reported.set(false);
        this.extended = extended;
        this.initialized = true;
    }

}
