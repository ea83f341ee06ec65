/*
 * Maps each Dialogs value to a finished GLGUIDialog. In most cases it fills a GLGUIDialogBuilder
 * with localized title, message and right-button text plus the button's action, then builds it.
 * DIALOG_PURCHASE_DIAMONDS returns its own dialog class without using the builder. The callback
 * argument is only used by NEED_MORE_COINS, which hands it to its close and purchase actions.
 */
package dk.lantevik.aircontrol.glguiframework;

import com.privemex.aircontrol2.R;

import core.CoinManager;
import core.GLGUIDialog;
import core.GLGUIElement;
import core.GLGUILinearPanel;
import core.GLGUITextBlock;
import core.GameConfig;
import core.NeedMoreCoinsCloseAction;
import core.PremiumMapStoreAction;
import core.PurchaseCoinsAction;
import core.PurchaseDiamondsDialog;
import core.RankBar;
import core.RankBarAction;
import core.RateGameAction;
import core.SignInAction;
import core.VisitStoreAction;

import dk.lantevik.aircontrol.achievements.Achievements;
import dk.lantevik.aircontrol.achievements.AlertTypes;
import dk.lantevik.aircontrol.resources.ScaledBitmapDefinitions;
import dk.lantevik.opengl.GLRegistry;

public final class GLGUIDialogCreator {
	/**
	 * A builder is created before the switch even for the case that returns early. A null type
	 * throws at the switch, and the default branch throws only if Dialogs gains a value with no
	 * case here.
	 */
	public static GLGUIDialog create(final Dialogs a_Type, Runnable callback){
		final GLGUIDialogBuilder builder = new GLGUIDialogBuilder();
		
		switch(a_Type){
			case DIALOG_PURCHASE_DIAMONDS:
				return new PurchaseDiamondsDialog();
				
			case BUY_THE_GAME:
				builder.setTitle(GLRegistry.context.getString(R.string.upgrade));
				builder.setMessage(GLRegistry.context.getString(R.string.genericUpgradeText));
				builder.setRightButton(GLRegistry.context.getString(R.string.visit_store), new VisitStoreAction());
				break;
				
			case HelpAlerts:
				builder.setTitle(GLRegistry.context.getString(R.string.alerts));
				builder.setMessage(GLRegistry.context.getString(R.string.alerts_text));
				break;
				
			case CannotUseRedAlertsYet:
				builder.setTitle(GLRegistry.context.getString(R.string.not_yet));
				builder.setMessage(GLRegistry.context.getString(R.string.not_yet_text));
				break;
				
			case MAP_IN_FULL_ONLY:
				builder.setTitle(GLRegistry.context.getString(R.string.premium_map));
				// Joins the premium-map text and the generic upgrade text with a single space.
				builder.setMessage(GLRegistry.context.getString(R.string.this_map_is_only_available_in_the_paid_version_of_air_control_2_) + 
						" " + GLRegistry.context.getString(R.string.genericUpgradeText));
				builder.setRightButton(GLRegistry.context.getString(R.string.visit_store), new PremiumMapStoreAction());
				break;
				
			case NEED_MORE_COINS:
				builder.setTitle(GLRegistry.context.getString(R.string.need_more_coins));
				// Amazon builds get their own message text and no purchase button; both variants
				// format the current coin amount into the message. The close action is set in both
				// variants.
				if(GameConfig.isAmazonBuild)
					builder.setMessage(GLRegistry.context.getString(R.string.need_more_coins_text_amazon, CoinManager.getInstance().getCoinAmount()));
				else
					builder.setMessage(GLRegistry.context.getString(R.string.need_more_coins_text, CoinManager.getInstance().getCoinAmount()));
				
				builder.setCloseAction(new NeedMoreCoinsCloseAction(callback));
				
				if(!GameConfig.isAmazonBuild)
					builder.setRightButton(GLRegistry.context.getString(R.string.purchase), new PurchaseCoinsAction(callback));
				break;
				
			case RATE_THE_GAME_DIALOG:
				builder.setTitle(GLRegistry.context.getString(R.string.rate_the_game));
				builder.setMessage(GLRegistry.context.getString(R.string.rate_the_game_text));
				builder.setRightButton(GLRegistry.context.getString(R.string.sure), new RateGameAction());
				break;
				
			// The only case with custom content and tap-to-dismiss, and it has no buttons. Content
			// is a centred column: rank bar, explanation text, a row of rewards, and a closing
			// hint.
			case TotalProgress:
				GLRegistry.TextSize textSize = GLRegistry.TextSize.Small;
				builder.setTitle(GLRegistry.context.getString(R.string.global_rank));	
				GLGUILinearPanel content = new GLGUILinearPanel(false);
				content.center();
				content.setSpacing(15);
				content.padding = 15;
				final GLGUIElement rankBar = RankBar.create();
				content.add(rankBar);
				rankBar.setAction(new RankBarAction());
				content.add(new GLGUITextBlock(480, GLRegistry.context.getString(R.string.starting_coin_multiplier_and_alert_limits), GLRegistry.getTextFont(textSize)));
				
				// Reward row: coin icon with "x" plus the coin multiplier, then the red and yellow
				// alert limits for the current global level, with 40 padding after the first two
				// groups.
				final GLGUILinearPanel rewardList = new GLGUILinearPanel(true);
				rewardList.addImage(ScaledBitmapDefinitions.Drawable.coin);
				rewardList.addText("x" + Achievements.getCoinMultiplier(), textSize).setPaddingRight( 40 );
				
				rewardList.addImage(ScaledBitmapDefinitions.Drawable.redAlert);
				float globalLevel = Achievements.getGlobalLevel();
				rewardList.addText(" " + AlertTypes.RED.getLimit(globalLevel), textSize).setPaddingRight( 40 );
				
				rewardList.addImage(ScaledBitmapDefinitions.Drawable.yellowAlert);
				rewardList.addText(" " + AlertTypes.YELLOW.getLimit(globalLevel), textSize);
				
				content.add(rewardList);
				content.addText(GLRegistry.context.getString(R.string.complete_more_achievements_to_increase_), textSize);
				content.setPaddingLeft(50);
				content.setPaddingRight(50);
				
				builder.enableDismissOnTap();
				
				builder.setContent(content);
				break;
				
			case SIGN_IN_TO_GOOGLE_PLAY_SERVICES:
				builder.setTitle(GLRegistry.context.getString(R.string.sign_in));
				builder.setMessage(GLRegistry.context.getString(R.string.sign_in_to_google_play_services_for_achievements_leaderboards_and_to_sync_progress_to_all_your_devices_via_the_cloud_));
				builder.setRightButton(GLRegistry.context.getString(R.string.sign_in), new SignInAction());
				break;
				
			default:
				throw new RuntimeException();
		}
		
		return builder.build();
	}

	/**
	 * Dialog kinds accepted by create.
	 */
	public enum Dialogs {
		NEED_MORE_COINS,
		RATE_THE_GAME_DIALOG,
		HelpAlerts,
		CannotUseRedAlertsYet,
		TotalProgress,
		DIALOG_PURCHASE_DIAMONDS, 
		BUY_THE_GAME, 
		SIGN_IN_TO_GOOGLE_PLAY_SERVICES, 
		MAP_IN_FULL_ONLY, 
		;
	}
}
