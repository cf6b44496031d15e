package com.brivinex.unzipandro;

public final class R {
  private R() {}

  public static final class color {
    public static int black=2131034145;
    public static int ic_launcher_background=2131034206;
    public static int purple_200=2131034868;
    public static int purple_500=2131034869;
    public static int purple_700=2131034870;
    public static int teal_200=2131034883;
    public static int teal_700=2131034884;
    public static int white=2131034887;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher_background=2131165322;
    public static int ic_launcher_foreground=2131165323;
    public static int logo=2131165332;

    private drawable() {}
  }

  public static final class id {
    public static int button=2131230818;
    public static int passwd=2131231066;
    public static int radio=2131231078;
    public static int sample_text=2131231089;

    private id() {}
  }

  public static final class layout {
    public static int activity_main=2131427356;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher=2131558400;
    public static int ic_launcher_round=2131558401;

    private mipmap() {}
  }

  public static final class string {
    public static int apk_signed=2131689500;
    public static int apk_signed_v2=2131689501;
    public static int app_name=2131689502;
    public static int failed=2131689519;
    public static int hello_world=2131689520;
    public static int please_select_an_apk=2131689629;
    public static int sign_you_apk=2131689636;
    public static int start=2131689637;
    public static int the_password=2131689639;

    private string() {}
  }

  public static final class style {
    public static int Theme_unzipandro=2131755633;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules=2131886080;
    public static int data_extraction_rules=2131886081;

    private xml() {}
  }
}
