/*
 * Registers, at class load, which methods of three subscriber classes handle which event types, so
 * EventBus can find handlers through this index. Each entry pairs a handler method name with its
 * event class. Lookups return the entry for the exact subscriber class or null.
 */
package s5;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.orange.BaseOrangePresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import p5.MultiTurnPresenter;
import app.session.AssistantAccountEvent;
import app.session.LibraryMarker;

// EventBus subscriber index mapping each subscriber class to its handler methods.
public class AssistantSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class; filled only by the static block through
     * putSubscriberInfo.
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INFOS = new HashMap<>();

    static {
        SubscriberMethodInfo[] methodInfos;
        methodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMultiTurnFinishEvent", LibraryMarker.class),
        };
        // The true argument is SimpleSubscriberInfo's shouldCheckSuperclass flag, letting EventBus
        // also look at superclasses of the subscriber.
        putSubscriberInfo(new SimpleSubscriberInfo(VoiceManager.class, true, methodInfos));

        methodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("actionExecuteResult", ActionExecuteResultEvent.class),
                new SubscriberMethodInfo("needRestart", NeedRestartEvent.class),
                new SubscriberMethodInfo("needMultiTurn", NeedMultiTurnEvent.class),
        };
        putSubscriberInfo(new SimpleSubscriberInfo(MultiTurnPresenter.class, true, methodInfos));

        methodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssistantAccountEvent", AssistantAccountEvent.class),
        };
        putSubscriberInfo(new SimpleSubscriberInfo(BaseOrangePresenter.class, true, methodInfos));
    }

    /**
     * A second entry for the same class replaces the first rather than merging method lists.
     */
    public static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        SUBSCRIBER_INFOS.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // No superclass or subclass matching happens here; a null result tells EventBus this index
        // has no entry for the class.
        SubscriberInfo info = SUBSCRIBER_INFOS.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
