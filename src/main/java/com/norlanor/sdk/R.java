package com.norlanor.sdk;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int ym_translate_in_from_top;

    public static final int ym_translate_out_to_top;

    static {
      ym_translate_in_from_top = 0x7f010033;
      ym_translate_out_to_top = 0x7f010034;
    }
  }


  public static final class color {
    private color() {}

    public static final int client_bg;

    static {
      client_bg = 0x7f060042;
    }
  }


  public static final class drawable {
    private drawable() {}

    public static final int ym_ad_icon;

    public static final int ym_coin = 0x7f080266;

    public static final int ym_h5_error_tips_bg;

    public static final int ym_loading;

    public static final int ym_mark_bg;

    public static final int ym_progress_bar_states;

    public static final int ym_progress_bg;

    public static final int ym_progress_bg2;

    public static final int ym_progress_bg3;

    public static final int ym_progress_bg4;

    public static final int ym_progress_bg5;

    public static final int ym_progressbar_expand_bg;

    public static final int ym_progressbar_expand_bg2;

    public static final int ym_progressbar_expand_bg3;

    public static final int ym_title_coin = 0x7f080273;

    public static final int ym_toolbar_back;

    public static final int ym_toolbar_close;

    static {
      ym_ad_icon = 0x7f080265;
      ym_h5_error_tips_bg = 0x7f080267;
      ym_loading = 0x7f080268;
      ym_mark_bg = 0x7f080269;
      ym_progress_bar_states = 0x7f08026a;
      ym_progress_bg = 0x7f08026b;
      ym_progress_bg2 = 0x7f08026c;
      ym_progress_bg3 = 0x7f08026d;
      ym_progress_bg4 = 0x7f08026e;
      ym_progress_bg5 = 0x7f08026f;
      ym_progressbar_expand_bg = 0x7f080270;
      ym_progressbar_expand_bg2 = 0x7f080271;
      ym_progressbar_expand_bg3 = 0x7f080272;
      ym_toolbar_back = 0x7f080274;
      ym_toolbar_close = 0x7f080275;
    }
  }


  public static final class id {
    private id() {}

    public static final int ym_circleProgress;

    public static final int ym_circleProgressBg_iv;

    public static final int ym_circleProgressLoad;

    public static final int ym_circleProgress_ll;

    public static final int ym_circle_coin_tv;

    public static final int ym_content_fl;

    public static final int ym_content_wv;

    public static final int ym_custom_header_container;

    public static final int ym_des_tv;

    public static final int ym_error_tv;

    public static final int ym_progressBar1;

    public static final int ym_progressBar_Expand_ll;

    public static final int ym_progressBar_ll;

    public static final int ym_reward_progress;

    public static final int ym_root_view = 0x7f0a0449;

    public static final int ym_statusbarutil_fake_status_bar_view;

    public static final int ym_statusbarutil_translucent_view;

    public static final int ym_title_coin_iv;

    public static final int ym_title_text_container;

    public static final int ym_title_tv;

    public static final int ym_toolbar_left_btn;

    public static final int ym_toolbar_right_btn;

    public static final int ym_webview_progress;

    static {
      ym_circleProgress = 0x7f0a043b;
      ym_circleProgressBg_iv = 0x7f0a043c;
      ym_circleProgressLoad = 0x7f0a043d;
      ym_circleProgress_ll = 0x7f0a043e;
      ym_circle_coin_tv = 0x7f0a043f;
      ym_content_fl = 0x7f0a0440;
      ym_content_wv = 0x7f0a0441;
      ym_custom_header_container = 0x7f0a0442;
      ym_des_tv = 0x7f0a0443;
      ym_error_tv = 0x7f0a0444;
      ym_progressBar1 = 0x7f0a0445;
      ym_progressBar_Expand_ll = 0x7f0a0446;
      ym_progressBar_ll = 0x7f0a0447;
      ym_reward_progress = 0x7f0a0448;
      ym_statusbarutil_fake_status_bar_view = 0x7f0a044a;
      ym_statusbarutil_translucent_view = 0x7f0a044b;
      ym_title_coin_iv = 0x7f0a044c;
      ym_title_text_container = 0x7f0a044d;
      ym_title_tv = 0x7f0a044e;
      ym_toolbar_left_btn = 0x7f0a044f;
      ym_toolbar_right_btn = 0x7f0a0450;
      ym_webview_progress = 0x7f0a0451;
    }
  }


  public static final class layout {
    private layout() {}

    public static final int ym_common_login;

    public static final int ym_reward_layout;

    public static final int ym_task_progressbar;

    public static final int ym_toolbar_layout = 0x7f0c0138;

    public static final int ym_webview_fragment;

    public static final int ym_webview_layout;

    static {
      ym_common_login = 0x7f0c0135;
      ym_reward_layout = 0x7f0c0136;
      ym_task_progressbar = 0x7f0c0137;
      ym_webview_fragment = 0x7f0c0139;
      ym_webview_layout = 0x7f0c013a;
    }
  }


  public static final class xml {
    private xml() {}

    public static final int sigmob_provider_paths;

    public static final int ym_file_paths = 0x7f120005;

    static {
      sigmob_provider_paths = 0x7f120004;
    }
  }

}
