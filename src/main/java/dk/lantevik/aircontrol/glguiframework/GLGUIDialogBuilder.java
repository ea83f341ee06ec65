/*
 * Builds modal-style GLGUI dialogs from a title row, an optional wrapped message, optional custom
 * content and up to two buttons on a bottom row, then lays them out. Callers create a builder,
 * call setters in any order, then call build; each call to build reads the current field values
 * into a new GLGUIDialog. The static factories also build title bars, panel backgrounds and styled
 * or small buttons for other screens. Each of these pieces takes its size from its background
 * texture, and the static float constants set the padding around it.
 */
package dk.lantevik.aircontrol.glguiframework;

import com.privemex.aircontrol2.R;

import core.DialogButtonListener;
import core.GLGUIAbsolutePanel;
import core.GLGUIContainer;
import core.GLGUIDialog;
import core.GLGUIElement;
import core.GLGUILabel;
import core.GLGUILinearPanel;
import core.GLGUITextBlock;
import core.GameConfig;
import core.Texture;

import dk.lantevik.aircontrol.resources.ScaledBitmapDefinitions;
import dk.lantevik.opengl.GLRegistry;

public final class GLGUIDialogBuilder {
	/**
	 * Fixed height forced onto the title bar in build, replacing the texture height set by
	 * createTitlePanel.
	 */
	private static float titleHeight = 50;
	private static float buttonTextPaddingBottom = 10;
	private static float margin = 15;
	public static float titleOffset = 10;
	public static float titleTextX = 35;
	private static float titleSpacing = 3;
	private static float dialogPaddingLeft = 15;
	private static float dialogPaddingRight = 35;
	private static float buttonTextPaddingRight = 23;
	private static float buttonTextPaddingLeft = 24;
	public static float dialogMarginTop = 25;
	public static float dialogMarginBottom = 25;
	public static float infoTextMargin = 50;
	/**
	 * Text size passed to the message text block; the other public values here are also read by
	 * code outside this class.
	 */
	public static int infoTextSize = 40;
	private static float smallButtonTextOffset = 35;
	private static float smallButtonTextMargin = 20;
	private static float smallButtonTextPaddingBottom = 16;
	
	/**
	 * Static accessor for the private keepOpen flag; createButton passes this builder to every
	 * DialogButtonListener it creates.
	 */
	public static boolean isKeepOpen(GLGUIDialogBuilder b){return b.keepOpen;}
	
	/**
	 * Starts true, and allowDismiss can only clear it; nothing here sets it back to true.
	 */
	private boolean keepOpen = true;
	public final void allowDismiss(){
		keepOpen = false;
	}
	
	private String title;
	public final void setTitle(String a_Title){
		title = a_Title;
	}
	
	/**
	 * Replaces any title set earlier, because the last title setter called wins.
	 */
	public final void setCloudTitle(){
		title = GameConfig.context.getString(R.string.cloud);
	}
	
	private String message;
	public final void setMessage(String a_Message){
		message = a_Message;
	}
	
	/**
	 * Formats R.string.cloud_text with the given arguments and overwrites any message set before.
	 */
	public final void setMessageArgs(Object... a_Args){
		message = GameConfig.context.getString(R.string.cloud_text, a_Args);
	}
	
	private GLGUIElement content;
	public final void setContent(GLGUIElement a_Content){
		content = a_Content;
	}
	
	Runnable leftButtonAction;
	protected String leftButtonText;
	
	/**
	 * Sets the text with a null action, so the button's listener gets no Runnable to run.
	 */
	public final void setRightButtonText(final String a_Text){
		setRightButton(a_Text, null);
	}
	
	protected String rightButtonText;
	/**
	 * Text and action are stored together; a later call replaces both.
	 */
	public final void setRightButton(final String a_Text, Runnable a_Action){
		rightButtonText = a_Text;
		rightButtonAction = a_Action;
	}
	
	Runnable rightButtonAction;
	
	public final void setSignOutButton(Runnable a_OnClick){
		setRightButton(GameConfig.context.getString(R.string.sign_out), a_OnClick);
	}
	
	private Runnable closeAction;
	public final void setCloseAction(Runnable a_CloseAction){
		closeAction = a_CloseAction;
	}
	
	private boolean touchable = true;
	/**
	 * Adds to the background in this order: title, then message, then content, then the button
	 * row, and applies layout last. Left and right buttons only appear when their text is
	 * non-null.
	 */
	public final GLGUIDialog build(){
		final GLGUIDialog panel = new GLGUIDialog();
		
		final GLGUILinearPanel background = createDialogPanel();
		final GLGUILinearPanel titlePanel = createTitlePanel(title);
		// Overrides the texture height that createTitlePanel just assigned.
		titlePanel.setFixedHeight(titleHeight);
		
		background.add(titlePanel);
		
		if(message != null){
			// Message is centred and padded 50 on each side and 15 above and below (infoTextMargin
			// and margin).
			final GLGUITextBlock label = new GLGUITextBlock(message, GLRegistry.getTextFont(GLRegistry.TextSize.Medium), infoTextSize);
			label.center().setPaddingLeft(infoTextMargin).setPaddingRight(infoTextMargin).setPaddingTop(margin).setPaddingBottom(margin);
			background.add(label);
		}
		if(content != null)
			background.add(content);
		
		final GLGUIAbsolutePanel buttons = new GLGUIAbsolutePanel();
		
		if(leftButtonText != null)
			buttons.add(createButton(leftButtonText, leftButtonAction, true), 0, 0);
		
		if(rightButtonText != null){
			final GLGUIElement button = createButton(rightButtonText, rightButtonAction, false);
			// The right button is pinned to the right edge using background.getWidth() as it
			// stands now, before background.layout() runs further down. For example, a width of
			// 600 and a button width of 200 place the button at x 400.
			buttons.add(button, background.getWidth() - button.getWidth(), 0);
		}
		
		background.add(buttons);
		
		panel.add( background );
		
		panel.setTouchable(touchable);
		
		panel.setCloseAction(closeAction);
		panel.setDismissOnTap(dismissOnTap);
		
		// The dialog panel asks for no ad space.
		background.setAdPlacement( GLGUIScreen.AdPlacement.None );
		background.layout();
		
		return panel;
	}
	

	/**
	 * False unless enableDismissOnTap is called, and it is passed to the dialog in build.
	 */
	private boolean dismissOnTap;
	public final void enableDismissOnTap(){
		dismissOnTap = true;
	}
	
	public static GLGUILinearPanel createDialogPanel(){
		final GLGUILinearPanel dialog = createBasePanel();
		
		dialog.setBackground(ScaledBitmapDefinitions.Drawable.dialogBackground);
		
		return dialog;
	}
	
	public static GLGUIContainer createSlimBackground(){
		GLGUILinearPanel panel = createBasePanel();
		return panel.setBackground(ScaledBitmapDefinitions.Drawable.dialogBackgroundSlim);
	}

	/**
	 * Shared base for dialog and slim backgrounds: a fill panel with 25 padding at top and bottom.
	 * The cast is needed because the padding chain returns a more general type.
	 */
	private static GLGUILinearPanel createBasePanel() {
		final GLGUILinearPanel panel = new GLGUILinearPanel(false);
		
		return (GLGUILinearPanel) panel.fill().setPaddingTop(dialogMarginTop).setPaddingBottom(dialogMarginBottom);
	}
	
	public static GLGUIElement createSettingsTitle(){
		return createTitlePanel( GameConfig.context.getString(R.string.settings) );
	}
	
	/**
	 * Title label inside a centred panel with the title background. The panel's width and height
	 * are set straight from that texture's size instead of from the label's size.
	 */
	public static GLGUILinearPanel createTitlePanel(String a_Text){
		final GLGUILabel title = GLGUILabel.create(a_Text, GLRegistry.TextSize.XL);
		
		final GLGUILinearPanel panel = new GLGUILinearPanel(true);
		panel.center().setBackground(ScaledBitmapDefinitions.Drawable.dialogTitleBackground).add(title);
		
		panel.setPaddingLeft(dialogPaddingLeft).setPaddingRight(dialogPaddingRight);
		panel.setSpacing(titleSpacing);
		
		title.setPaddingLeft(titleTextX).setPaddingRight(titleOffset);
		
		final Texture texture = ScaledBitmapDefinitions.getTexture( ScaledBitmapDefinitions.Drawable.dialogTitleBackground );
		
		panel.height = texture.height;
		panel.width = texture.width;
		
		return panel;
	}
	
	/**
	 * Null text is rejected; an empty string must be used instead. The listener is given this
	 * builder and the action, which may be null, as setRightButtonText passes.
	 */
	private GLGUIElement createButton(final String a_Text, final Runnable a_OnClick, final boolean a_Left){
		if(a_Text == null)
			throw new IllegalArgumentException("use empty string");
		
		final DialogButtonListener listener = new DialogButtonListener(this, a_OnClick);
		
		// The side picks the matching normal and highlighted textures.
		final ScaledBitmapDefinitions.Drawable background = a_Left ? ScaledBitmapDefinitions.Drawable.dialogButtonLeft : ScaledBitmapDefinitions.Drawable.dialogButtonRight;
		final ScaledBitmapDefinitions.Drawable backgroundHighlight = a_Left ? ScaledBitmapDefinitions.Drawable.dialogButtonLeftHighlighted : ScaledBitmapDefinitions.Drawable.dialogButtonRightHighlighted;
		
		GLGUIElement button = createStyledButton(a_Text, a_Left, background, backgroundHighlight);
		
		button.setOnClickListener(listener, -1);
		
		return button;
	}

	/**
	 * Button size comes from the background texture. The label drops to Medium size when the text
	 * is longer than 8 characters: "Purchase", with 8 characters, stays Large, while "Visit
	 * store", with 11, gets Medium.
	 */
	public static GLGUIElement createStyledButton(final String a_Text, final boolean a_Left, final ScaledBitmapDefinitions.Drawable a_Background,
			final ScaledBitmapDefinitions.Drawable a_BackgroundHighlighted) {
		final GLGUILinearPanel panel = new GLGUILinearPanel(true);
		
		final GLRegistry.TextSize textSize = a_Text.length() > 8 ? GLRegistry.TextSize.Medium : GLRegistry.TextSize.Large;
		final GLGUILabel text = GLGUILabel.create(a_Text, textSize);
		panel.add(text);
		
		final Texture texture = ScaledBitmapDefinitions.getTexture(a_Background);
		
		panel.setBackground( a_Background );
		panel.setHighlightBackground( a_BackgroundHighlighted );
		
		panel.width = texture.width;
		panel.height = texture.height;
		
		// Left buttons reuse the dialog's title padding (15 left, 35 right), and right buttons use
		// 24 left and 23 right; both get 10 padding at the bottom.
		if(a_Left){
			text.setPaddingLeft( dialogPaddingLeft ).setPaddingRight( dialogPaddingRight );
		}else{
			text.setPaddingLeft(buttonTextPaddingLeft).setPaddingRight( buttonTextPaddingRight );
		}
		text.setPaddingBottom(buttonTextPaddingBottom);
		
		panel.center();
		
		return panel;
	}
	
	/**
	 * Resolves a string resource and always builds a right-side small button.
	 */
	public static GLGUIElement createLocalizedButton(final int a_TextID, final State a_State){
		final String text = GameConfig.context.getString(a_TextID);
		return createSmallButton(text, false, a_State);
	}
	
	/**
	 * State and side choose the background texture, and the texture's size sets the panel's size.
	 * Text padding mirrors by side: 35 left and 20 right for left buttons, 20 left and 35 right
	 * for right buttons. A null state throws at the switch, and the default branch only runs if
	 * State gains a constant.
	 */
	public static GLGUIElement createSmallButton(final String a_Text, final boolean a_Left, final State a_State){
		ScaledBitmapDefinitions.Drawable background;
		
		final GLGUILinearPanel panel = new GLGUILinearPanel(true);
		
		final GLRegistry.TextSize small = GLRegistry.TextSize.Small;
		final GLGUILabel text = GLGUILabel.create(a_Text, small);
		
		if(a_Left){
			switch (a_State) {
			case Neutral:
				background = ScaledBitmapDefinitions.Drawable.dialogButtonLeftSmall;
				break;
			case Off:
				background = ScaledBitmapDefinitions.Drawable.dialogButtonLeftSmallOff;
				break;
			case On:
				background = ScaledBitmapDefinitions.Drawable.dialogButtonLeftSmallOn;
				break;

			default:
				throw new RuntimeException("dffefefewfef " + a_State);
			}
			
			panel.setHighlightBackground(ScaledBitmapDefinitions.Drawable.dialogButtonLeftSmallHighlighted);
			
			text.setPaddingLeft( smallButtonTextOffset ).setPaddingRight( smallButtonTextMargin );
		}else{
			switch (a_State) {
			case Neutral:
				background = ScaledBitmapDefinitions.Drawable.dialogButtonRightSmall;
				break;
			case Off:
				background = ScaledBitmapDefinitions.Drawable.dialogButtonRightSmallOff;
				break;
			case On:
				background = ScaledBitmapDefinitions.Drawable.dialogButtonRightSmallOn;
				break;

			default:
				throw new RuntimeException("dffefefeef " + a_State);
			}
			
			panel.setHighlightBackground(ScaledBitmapDefinitions.Drawable.dialogButtonRightSmallHighlighted);
			
			text.setPaddingLeft( smallButtonTextMargin ).setPaddingRight( smallButtonTextOffset );
		}
		
		final Texture texture = ScaledBitmapDefinitions.getTexture(background);
		
		panel.setBackground( background );
		
		panel.width = texture.width;
		panel.height = texture.height;
		
		text.setPaddingBottom(smallButtonTextPaddingBottom);
		
		panel.add(text);
		
		return panel;
	}

	/**
	 * Selects the On, Off or Neutral texture for small buttons.
	 */
	public enum State {
		On,
		Off,
		Neutral
	}
}
