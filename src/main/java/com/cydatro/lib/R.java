package com.cydatro.lib;

public final class R {
  public static final class drawable {
    public static final int loading=0x7f060055;
    public static final int loading_anim=0x7f060056;
    public static final int logo=0x7f060058;
  }

  public static final class id {
    public static final int loading=0x7f070040;
    public static final int logo_activity=0x7f070041;
  }

  public static final class layout {
    public static final int logo_activity=0x7f09001d;
  }

  public static final class string {
    public static final int done=0x7f0b0021;
    public static final int go=0x7f0b0022;
    public static final int next=0x7f0b0024;
    public static final int search=0x7f0b0025;
    public static final int send=0x7f0b0027;
  }

  public static final class style {
    public static final int AppWelcome=0x7f0c0007;
  }
}
