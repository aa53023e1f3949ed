/*
 * Holds one session's id, start time and gauge flag, and converts sessions to SessionMessage
 * protos. create builds a session from an id and decides the gauge flag by a sampled draw, while
 * buildProtoArray orders a list of sessions into an array. The object is Parcelable, and the
 * private Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package app.session2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util3.ClockTime;

import timing.SessionClock;

import proto.SessionMessage;
import proto.VerbosityLevel;

/** Stores the information of the current session. */
public class SessionContext implements Parcelable {
  public static final Parcelable.Creator<SessionContext> CREATOR =
      new Parcelable.Creator() {
        public SessionContext createFromParcel(Parcel source) {
          return new SessionContext(source);
        }

        public SessionContext[] newArray(int size) {
          return new SessionContext[size];
        }
      };
  private final String sessionId;
  private final ClockTime sessionDetails;
  private boolean gaugeCollectionEnabled = false;

  /**
   * Returns null for an empty list; otherwise keeps list order except that the first gauge session
   * found from index 1 on is swapped into slot 0. For example, [A, B(gauge), C(gauge)] gives [B,
   * A, C], while [A, B, C] with no gauge session stays [A, B, C].
   */
  public static SessionMessage[] buildProtoArray(List<SessionContext> sessionContexts) {
    if (sessionContexts.isEmpty()) {
      return null;
    }

    boolean gaugeSessionFound = false;
    SessionMessage[] ret = new SessionMessage[sessionContexts.size()];
    SessionMessage selectedSessionContext = sessionContexts.get(0).toProto();

    for (int i = 1; i < sessionContexts.size(); i++) {
      SessionMessage sessionContext = sessionContexts.get(i).toProto();

      // Only the first match from index 1 on is swapped; later gauge sessions keep their own
      // index.
      if (!gaugeSessionFound && sessionContexts.get(i).isGaugeSession()) {
        ret[0] = sessionContext;
        ret[i] = selectedSessionContext;
        gaugeSessionFound = true;
      } else {
        ret[i] = sessionContext;
      }
    }
    // With no swap, slot 0 is still empty and receives the first session.
    if (!gaugeSessionFound) {
      ret[0] = selectedSessionContext;
    }

    return ret;
  }

  /** Builds a SessionContext for the given id, with dashes removed, holding the current time. */
  public static SessionContext create(String sessionId) {
    SessionContext ret = new SessionContext(sessionId.replace("-", ""), new SessionClock());
    ret.setGaugeCollectionEnabled(shouldCollectSession());
    return ret;
  }

  /**
   * Gauges are collected only if the config allows it and a random draw falls under the
   * configured sampling rate.
   */
  public static boolean shouldCollectSession() {
    com.google.firebase.perf.config.a_2 configResolver =
            com.google.firebase.perf.config.a_2.g();
    // K() must be true and a uniform draw in [0, 1) must be below D(), so a D() of 0 never
    // collects.
    return configResolver.K()
        && Math.random() < ((double) configResolver.D());
  }

  public SessionMessage toProto() {
    SessionMessage.Builder sessionContext =
        SessionMessage.newBuilder().setSessionId(sessionId);

    // Non-gauge sessions carry no verbosity entry at all.
    if (gaugeCollectionEnabled) {
      sessionContext.addVerbosity(VerbosityLevel.GAUGES_AND_SYSTEM_EVENTS);
    }

    return (SessionMessage) sessionContext.build();
  }

  public int describeContents() {
    return 0;
  }

  public ClockTime getSessionDetails() {
    return this.sessionDetails;
  }

  public boolean isGaugeCollectionEnabled() {
    return this.gaugeCollectionEnabled;
  }

  public boolean isOverMaxDuration() {
    com.google.firebase.perf.config.a_2 configResolver =
            com.google.firebase.perf.config.a_2.g();
    // toMinutes truncates, so 119,000,000 micros count as 1 minute; the check is strictly greater
    // than A().
    Long elapsedRealTimeInMinutes =
        TimeUnit.MICROSECONDS.toMinutes(sessionDetails.getDurationMicros());
    return elapsedRealTimeInMinutes > configResolver.A();
  }

  public boolean isGaugeSession() {
    return this.gaugeCollectionEnabled;
  }

  public String getSessionId() {
    return this.sessionId;
  }

  public void setGaugeCollectionEnabled(boolean gaugeStatus) {
    this.gaugeCollectionEnabled = gaugeStatus;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.sessionId);
    dest.writeByte((byte) (this.gaugeCollectionEnabled ? 1 : 0));
    dest.writeParcelable(sessionDetails, 0);
  }

  public SessionContext(String sessionId, SessionClock time) {
    this.sessionId = sessionId;
    // Captures the clock's time once, at construction.
    this.sessionDetails = time.getTime();
  }

  private SessionContext(Parcel in) {
    this.sessionId = in.readString();
    this.gaugeCollectionEnabled = in.readByte() != 0;
    // Reads in the same order writeToParcel writes: id, flag byte, then time.
    this.sessionDetails = (ClockTime) in.readParcelable(ClockTime.class.getClassLoader());
  }
}
