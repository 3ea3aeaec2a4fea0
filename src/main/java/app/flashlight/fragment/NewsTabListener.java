package app.flashlight.fragment;

public final class NewsTabListener implements com.google.android.material.tabs.e_2.b_2 {

  public final NewsFragment fragment;

  /**
   * Keeps the news fragment it was created for.
   */
  public NewsTabListener(NewsFragment fragment) {
    this.fragment = fragment;
  }
}
