/*
 * Turns image request callbacks into status events on a shared g_2 sample and hands them to a
 * reporter. Delivery is either direct on the calling thread or through one static background
 * handler, and enabledSupplier picks the route on each event. The handler thread is created the
 * first time the supplier answers true. Callbacks i, g and d each send an intermediate event
 * (status 0, 4 or 5) and then a final one (1 or 2), while c sends only status 3. close calls a()
 * on the sample.
 */
package app.zentadex;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import g6.h_2;

import java.io.Closeable;

import v6.e_2;
import v6.f_2;
import v6.g_2;

public final class ZentaDexListener extends n7.a_2 implements Closeable {
  /**
   * volatile so that the double-checked creation in isAsyncEnabled hands other threads a fully
   * built handler. It is shared by every instance.
   */
  public static volatile ZentaDexListener.ListenerHandler listenerHandler;
  public final n6.a_2 clock;
  public final g_2 perfSample;
  public final f_2 reporter;
  public final h_2<Boolean> enabledSupplier;

  @Override
  public final void i(String id, Object callerContext, n7.b_2.a_2 imageInfo) {
    this.clock.now();
    g_2 sample = this.getPerfSample();
    sample.getClass();
    sample.getClass();
    sample.getClass();
    sample.getClass();
    sample.getClass();
    sample.getClass();
    sample.getClass();
    sample.getClass();
    sample.getClass();
    sample.getClass();
    // The caller context goes onto the sample before status 0 is queued, so the reporter sees it
    // with that event.
    sample.a = callerContext;
    this.sendEvent(sample, 0);
    sample.getClass();
    sample.getClass();
    this.sendFinalEvent(sample, 1);
  }

  @Override
  public final void g(String id, n7.b_2.a_2 imageInfo) {
    this.clock.now();
    g_2 sample = this.getPerfSample();
    sample.getClass();
    sample.getClass();
    int status = sample.c;
    // Status 4 is skipped when the sample's c is 3, 5 or 6. For example, a c of 3 leads straight
    // to final status 2.
    if (status != 3 && status != 5 && status != 6) {
      sample.getClass();
      this.sendEvent(sample, 4);
    }
    sample.getClass();
    sample.getClass();
    this.sendFinalEvent(sample, 2);
  }

  @Override
  public final void d(String id, Throwable throwable, n7.b_2.a_2 imageInfo) {
    this.clock.now();
    g_2 sample = this.getPerfSample();
    sample.getClass();
    sample.getClass();
    sample.getClass();
    sample.getClass();
    // A failure sends status 5, then the same final status 2 that g sends.
    this.sendEvent(sample, 5);
    sample.getClass();
    sample.getClass();
    this.sendFinalEvent(sample, 2);
  }

  @Override
  public final void c(String id, Object result, n7.b_2.a_2 imageInfo) {
    // A result that is not a b8.g_2 throws ClassCastException here; a null result passes.
    b8.g_2 bytesRange = (b8.g_2) result;
    this.clock.now();
    g_2 sample = this.getPerfSample();
    sample.getClass();
    sample.getClass();
    sample.getClass();
    sample.getClass();
    sample.b = bytesRange;
    this.sendEvent(sample, 3);
  }

  public final g_2 getPerfSample() {
    // The condition is always false, so every call returns the sample given to the constructor.
    return Boolean.FALSE.booleanValue() ? new g_2() : perfSample;
  }

  /* Returns whether events go through the background handler, creating it on first use. */
  public final boolean isAsyncEnabled() {
    // The supplier is read on every event, so the route can change between events. Once made, the
    // handler stays.
    boolean enabled = enabledSupplier.get().booleanValue();
    if (enabled && listenerHandler == null) {
      // Double-checked locking on the class means that concurrent first events create only one
      // thread and one handler.
      synchronized (ZentaDexListener.class) {
        if (listenerHandler == null) {
          HandlerThread thread = new HandlerThread("ImagePerfControllerListener2Thread");
          thread.start();
          // getLooper waits until the started thread has prepared its looper.
          Looper looper = thread.getLooper();
          listenerHandler = new ListenerHandler(looper, this.reporter);
        }
      }
    }
    return enabled;
  }

  /**
   * Declared as f_2, the reporter is cast to e_2 on both routes, so any other f_2 fails with
   * ClassCastException.
   */
  public final void sendEvent(g_2 sample, int status) {
    if (isAsyncEnabled()) {
      Message message = listenerHandler.obtainMessage();
      // what 1 marks an intermediate event, which the handler turns back into reporter.b on its
      // own thread.
      message.what = 1;
      message.arg1 = status;
      message.obj = sample;
      listenerHandler.sendMessage(message);
    } else {
      ((e_2) this.reporter).b(sample, status);
    }
  }

  public final void sendFinalEvent(g_2 sample, int status) {
    if (isAsyncEnabled()) {
      Message message = listenerHandler.obtainMessage();
      // what 2 marks a final event, which the handler delivers through reporter.a.
      message.what = 2;
      message.arg1 = status;
      message.obj = sample;
      listenerHandler.sendMessage(message);
    } else {
      ((e_2) this.reporter).a(sample, status);
    }
  }

  public ZentaDexListener(n6.a_2 clock, g_2 perfSample, f_2 reporter, h_2<Boolean> enabledSupplier) {
    this.clock = clock;
    this.perfSample = perfSample;
    this.reporter = reporter;
    this.enabledSupplier = enabledSupplier;
  }

  @Override
  public final void close() {
      // Calls a() on the same sample that every event used.
      getPerfSample().a();
  }

  /* Passes queued events to the reporter: what 1 for sendEvent, what 2 for sendFinalEvent. */
  public static final class ListenerHandler extends Handler {

    public final f_2 reporter;

    @Override
    public final void handleMessage(Message msg) {
      Object obj = msg.obj;
      // Fails fast with NullPointerException on a message that carries no sample.
      obj.getClass();
      g_2 sample = (g_2) obj;
      int what = msg.what;

      int status = msg.arg1;
      f_2 reporter = this.reporter;
      // Messages whose what is neither 1 nor 2 are ignored.
      if (what != 1) {
        if (what == 2) {
          ((e_2) reporter).a(sample, status);
        }
      } else {
        ((e_2) reporter).b(sample, status);
      }
    }

    public ListenerHandler(Looper looper, f_2 reporter) {
      super(looper);
      this.reporter = reporter;
    }
  }
}
