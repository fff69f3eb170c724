/*
 * Holds direct references to the main menu's views, so callers reach each card, icon, label, the
 * gift badge and the ad container through fields. The constructor hands the root view to
 * ViewDataBinding with no binding component and no observed fields, then stores each view argument
 * once in a final field. MainMenuFullBinding supplies those views from the inflated layout. Field
 * names and parameter names differ, so follow the assignments, not the names, to see which view
 * lands where.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import net.fenvaro.android.xmlparser.widget.view.GiftBadgeActionView;

public abstract class MainMenuBinding extends ViewDataBinding {
    public final AppCompatImageView audioConverterIcon;
    public final AppCompatTextView audioConverterText;
    /**
     * Filled from the constructor's audioConversionCard argument; the other main*Layout cards
     * follow the same pattern, each set from a parameter named after its card.
     */
    public final MaterialCardView mainAudioConversionLayout;
    public final AppCompatImageView audioEditIcon;
    public final MaterialCardView mainAudioEditLayout;
    public final AppCompatTextView audioEditText;
    public final MaterialCardView mainAudioMergerLayout;
    public final MaterialCardView mainAudioVideoLayout;
    public final GiftBadgeActionView giftBadgeActionView;
    public final FrameLayout googleAdContainer;
    public final ConstraintLayout mainMenuLayout;
    public final ConstraintLayout mainMenuTopLayout;
    public final MaterialCardView mainPortfolioLayout;
    /**
     * Text inside the portfolio card, set from portfolioNumText; in MainMenuFullBinding it comes
     * from the main_portfolio_num_tv slot.
     */
    public final AppCompatTextView mainPortfolioNumTv;
    public final AppCompatImageView mainSettingIv;
    public final RelativeLayout topMenuLayout;
    public final MaterialCardView mainVoiceChangerLayout;
    public final AppCompatImageView videoToAudioIcon;
    public final AppCompatTextView videoToAudioText;

    /**
     * The parameters are not in field order: icons and texts come first, then the badge, the ad
     * container and the cards. A subclass must pass views in this parameter order, or views of the
     * same type land in the wrong fields without any error.
     */
    public MainMenuBinding(View view, AppCompatImageView audioConverterIcon, AppCompatTextView audioConverterText, AppCompatImageView audioEditIcon, AppCompatTextView audioEditText, GiftBadgeActionView giftBadgeView, FrameLayout googleAdContainer, MaterialCardView audioConversionCard, MaterialCardView audioEditCard, MaterialCardView audioMergerCard, MaterialCardView audioVideoCard, ConstraintLayout mainMenuLayout, ConstraintLayout mainMenuTopLayout, MaterialCardView portfolioCard, AppCompatTextView portfolioNumText, AppCompatImageView settingIcon, MaterialCardView voiceChangerCard, RelativeLayout topMenuLayout, AppCompatImageView videoToAudioIcon, AppCompatTextView videoToAudioText) {
        // Null means there is no binding component, and 0 means this binding observes no local
        // fields.
        super(null, view, 0);
        this.audioConverterIcon = audioConverterIcon;
        this.audioConverterText = audioConverterText;
        this.audioEditIcon = audioEditIcon;
        this.audioEditText = audioEditText;
        this.giftBadgeActionView = giftBadgeView;
        this.googleAdContainer = googleAdContainer;
        this.mainAudioConversionLayout = audioConversionCard;
        this.mainAudioEditLayout = audioEditCard;
        this.mainAudioMergerLayout = audioMergerCard;
        this.mainAudioVideoLayout = audioVideoCard;
        this.mainMenuLayout = mainMenuLayout;
        this.mainMenuTopLayout = mainMenuTopLayout;
        this.mainPortfolioLayout = portfolioCard;
        this.mainPortfolioNumTv = portfolioNumText;
        this.mainSettingIv = settingIcon;
        this.mainVoiceChangerLayout = voiceChangerCard;
        this.topMenuLayout = topMenuLayout;
        this.videoToAudioIcon = videoToAudioIcon;
        this.videoToAudioText = videoToAudioText;
    }
}
