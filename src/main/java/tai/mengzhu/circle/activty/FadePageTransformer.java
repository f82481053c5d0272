package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

final class FadePageTransformer implements ViewPager.PageTransformer {
   public static final FadePageTransformer Instance = new FadePageTransformer();
   public final void transformPage(View page, float positionOffset) {
      Intrinsics.checkNotNullParameter(page, "page");
      // Fades pages by offset: 0 gives alpha 1, ±0.75 gives 0.5, ±1 gives 0.
      page.setAlpha((float) Math.sqrt(1 - Math.abs(positionOffset)));
   }
   private FadePageTransformer() {
   }
}
