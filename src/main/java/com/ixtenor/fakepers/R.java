package com.ixtenor.fakepers;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int ic_launcher_background = 2131034207;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_background = 2131165329;

    public static int ic_launcher_foreground = 2131165330;

    public static int ic_launcher_monochrome = 2131165331;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131558400;

    public static int ic_launcher_round = 2131558401;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131689500;

    public static int xposed_description = 2131689723;
  }

  public static final class style {
    private style() {}

    public static int Theme_FakePers = 2131755596;
  }
}
