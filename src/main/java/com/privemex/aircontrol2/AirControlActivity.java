/*
 * Hosts the game. onCreate checks that files can be written, applies the chosen language, loads
 * the online properties, builds the view tree and registers ad reward handling. The static
 * initGameView later inflates the GL surface, wires the renderer and queues the startup task.
 * Lifecycle callbacks keep shared static state in step: AdState pause flags, the MusicPlayer
 * singleton, a once-a-day property refresh and the reminder schedule. showStartupDialogs shows the
 * message of the day and the expiry dialog, then hands control to the GameController. Back
 * presses, focus changes and sign-in updates reach the controller only once the inherited
 * gameReady flag is set.
 */
package com.privemex.aircontrol2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.android.gms.analytics.HitBuilders;
import com.google.common.base.Strings;
import com.jirbo.adcolony.AdColonyNativeAdView;

import core.ActivityAsyncTask;
import core.AdLogger;
import core.AdResumeTask;
import core.AdServiceSetup;
import core.AdState;
import core.Analytics;
import core.AppConfig;
import core.AppEnvironment;
import core.AppInfo;
import core.BackupablePreferences;
import core.BitmapUtils;
import core.ContentInitializer;
import core.DataInitializer;
import core.DebugOverlay;
import core.DeviceInfo;
import core.ErrorReporter;
import core.EventTracker;
import core.ExpiredDialogListener;
import core.FileIoCheck;
import core.FrameCallback;
import core.GameController;
import core.GameSettings;
import core.GameState;
import core.GameTouchListener;
import core.GlViewHolder;
import core.InitTask;
import core.LicenseOkListener;
import core.LoadImageListener;
import core.LoadingImageView;
import core.LocationHelper;
import core.MarketButtonListener;
import core.MarketLink;
import core.MotdDismissListener;
import core.MotdOkListener;
import core.MusicLoadTask;
import core.OnlineProperties;
import core.OpenLinkListener;
import core.PreferenceStore;
import core.Prefs;
import core.PromotionCallback;
import core.PromotionService;
import core.PropertiesDownloadTask;
import core.PurchaseListener;
import core.ReminderListener;
import core.ReminderService;
import core.RenderController;
import core.RenderOptions;
import core.RewardHandler;
import core.SettingKeys;
import core.StartTaskRunnable;
import core.StartupCallback;
import core.StartupTask;
import core.SurfaceMetrics;
import core.VersionMigration;

import dk.lantevik.aircontrol.sounds.MusicPlayer;
import dk.lantevik.androidapi11.AsyncTaskSdk11;
import dk.lantevik.gameservices.basegameutils.GoogleGameActivity;
import dk.lantevik.opengl.GLSurfaceViewMaxSize;
import dk.lantevik.resources.SettingsHolder;
import dk.lantevik.trace.ReinstallActivity;
import dk.lantevik.views.GameActivity;

import java.util.Locale;

public class AirControlActivity extends GoogleGameActivity
{
    /**
     * Asset that getGameTypeface loads on its first call. Changing this after the typeface is
     * cached has no effect on this activity.
     */
    public static String      fontFileName = "KOMTXKBI.ttf";
    private static String[]   fontNames    = new String[] { "ComicNeue-Bold-Oblique", "KOMTXT__", "KOMIKAX", "KomikaTitle",
            "KOMTXKBI", "KOMTXTBI", "Komika_display", "KOMTXTKB", "KOMTXTKB-nonbold" };
    private static int        fontIndex    = 0;

    /**
     * Owns the surface stub and, after initGameView, the GL surface view and its RenderController.
     */
    private GlViewHolder  glViewHolder;
    /**
     * Created in onCreate and receives back presses, activity results, sign-in changes and the
     * startup-complete call.
     */
    private GameController gameController;
    private ViewAnimator  viewSwitcher;
    private Typeface      typeface;

    public AirControlActivity()
    {
        super( 13 );
    }

    @Override
    protected void onCreate( Bundle savedstate )
    {
        super.onCreate( savedstate );

        // Set before any other setup, so the inherited base class sees the app's config from here
        // on.
        activityConfig = AppConfig.activityConfig;
        GameActivity.traceEnabled = false;

        EventTracker.setPrefix( "AC2" );

        final Context context = getBaseContext();

        // The write check runs only while the FILEIO flag is unset. The flag is stored only when
        // one of the three contexts fails, so a device that passes is checked again on every
        // launch. One that fails is sent to ReinstallActivity once, and onCreate still carries on
        // with the rest of the setup.
        final SharedPreferences sp = getSharedPreferences("TestBuggyAndroid", MODE_PRIVATE);
        if (!sp.getBoolean("FILEIO", false)) {
            final boolean done1 = FileIoCheck.canWrite(this);
            final boolean done2 = FileIoCheck.canWrite(getBaseContext());
            final boolean done3 = FileIoCheck.canWrite(getBaseContext().getApplicationContext());

            if (!done1 || !done2|| !done3){
                final SharedPreferences.Editor e = getSharedPreferences("TestBuggyAndroid", MODE_PRIVATE).edit();
                e.putBoolean("FILEIO", true);
                e.commit();
                startActivity(new Intent(this, ReinstallActivity.class));
            }
        }

        // The language is applied before the initializers and AppEnvironment.init below, so
        // anything they read from resources uses the chosen locale.
        applyLocale( getApplicationContext() );

        DataInitializer.init();

        ContentInitializer.init();
        AppInfo.init( context );
        final Resources res = getResources();

        AppEnvironment.init( context, false );
        final String propertyFileName = AppEnvironment.context.getString( R.string.onlinePropertyFileName );
        final boolean adsDisabled = AppEnvironment.adsDisabled;
        // The instance is static and lives for the whole process, so it is built only on the first
        // onCreate. load() runs on every onCreate, including after re-creation.
        if( OnlineProperties.instance == null )
        {
            OnlineProperties.instance = new OnlineProperties( res, propertyFileName, R.string.staticOnlineProperty, adsDisabled );
        }
        OnlineProperties.instance.load();

        getWindow().setFormat( PixelFormat.RGBA_8888 );

        // Allow volume buttons to control volume
        setVolumeControlStream( AudioManager.STREAM_MUSIC );

        MusicPlayer.init( this );

        // The switcher is placed inside the GL frame layout before setContentView, so the
        // findViewById for the surface stub below only works after that call.
        viewSwitcher = (ViewAnimator) View.inflate( getApplicationContext(), R.layout.mainswitcher, null );
        final FrameLayout mainLayout = (FrameLayout) View.inflate( this, R.layout.mainglview, null );
        mainLayout.addView( viewSwitcher );
        setContentView( mainLayout );

        glViewHolder = new GlViewHolder( this, (ViewStub) findViewById( R.id.surfacestub ),
            AppConfig.viewConfig );
        // Needs both the switcher and the holder, so it must come after both are built.
        gameController = new GameController( this, viewSwitcher, glViewHolder );

        final LoadingImageView loadImage = (LoadingImageView) viewSwitcher.findViewById( R.id.loadimage );
        loadImage.setListener( new LoadImageListener( this, this ) );

        if( !AppEnvironment.adsDisabled )
        {
            String versionStr;
            try
            {
                // If the package lookup fails, the error is reported and the ad setup string
                // becomes "version:null,store:google".
                versionStr = getPackageManager().getPackageInfo( getPackageName(), 0 ).versionName;
            }
            catch( final PackageManager.NameNotFoundException e )
            {
                ErrorReporter.report( e );
                versionStr = null;
            }

            AdServiceSetup.configure( this, "version:" + versionStr + ",store:google", "YOUR_APP_ID", "YOUR_ZONE_ID" );
            final RewardHandler rewardHandler = new RewardHandler();
            // Adds the handler only when no equal one is already in the static list, which
            // outlives this activity.
            if ( !AdState.rewardListeners.contains( rewardHandler ))
            {
                AdState.rewardListeners.add( rewardHandler );
            }
        }
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Reapplies the chosen language on return from the stopped state, since the app's resource
        // configuration may have been reset meanwhile.
        applyLocale( getApplicationContext() );
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if( !AppEnvironment.adsDisabled )
        {
            AdLogger.info.log( "[ADC] AdColony pause called." );
            // Marks ads as paused, then visits every registered native ad view and skips null
            // entries. Only views that meet the playing check get the pause overlay (when
            // showPauseOverlay is set) and the pause call.
            AdState.paused = true;
            for( int i = 0; i < AdState.nativeAdViews.size(); i++ )
            {
                if( AdState.nativeAdViews.get( i ) != null )
                {
                    AdColonyNativeAdView nativeAdView = AdState.nativeAdViews.get( i );
                    nativeAdView.r = true;
                    if( nativeAdView.N != null && !nativeAdView.m && nativeAdView.N.isPlaying() )
                    {
                        if( AdState.showPauseOverlay )
                        {
                            nativeAdView.D.setVisibility( View.VISIBLE );
                        }
                        nativeAdView.f();
                    }
                }
            }
        }

        // Music pauses whether or not ads are enabled.
        MusicPlayer.getInstance().pause();
    }

    @Override
    protected void onResume()
    {
        // Runs before super.onResume so the screen state is set before the base class resumes.
        ensureScreenState();
        super.onResume();

        if( !AppEnvironment.adsDisabled )
        {
            AdLogger.info.log( "[ADC] AdColony resume called." );

            // The pause flag is cleared and this activity is registered before the resume work.
            // That work runs on a separate thread started below, so onResume does not wait for it.
            AdState.paused = false;
            AdState.setActivity( this );

            AdState.activityFinishing = false;

            if( this == null )
            {
                AdLogger.error.log( "Activity reference is null. Disabling AdColony." );
                AdState.disabled = true;
            }
            else
            {
                ( new Thread( new AdResumeTask( this ) ) ).start();

                AdState.resumeBlocked = false;
            }
        }
        // Pairs with the pause in onPause. If onStop already released the player, onStart reloads
        // it, but only once gameReady is set.
        MusicPlayer.getInstance().resume();
    }

    @Override
    protected void onStart()
    {
        if( AppEnvironment.debug )
        {
            DebugOverlay.setVisible( false );
        }

        super.onStart();

        final OnlineProperties onlineProperties = OnlineProperties.instance;
        // 86400000 ms is 24 hours. Properties are refetched when the last fetch is older than a
        // day; otherwise the cached copy is marked fresh.
        if( System.currentTimeMillis() - onlineProperties.lastFetchTime > 86400000L )
        {
            onlineProperties.setFresh( false );
            onlineProperties.downloadTask = new PropertiesDownloadTask( onlineProperties );
            // Mark as fetched, but allow another attempt after five minutes.
            onlineProperties.lastFetchTime = System.currentTimeMillis() - 86400000L + 300000L;
            // lastFetchTime is set before the download starts. With it at now minus 24 h plus
            // 300000 ms, a restart 4 minutes later still skips the fetch, while one 6 minutes
            // later retries unless something else has updated lastFetchTime.
            onlineProperties.downloadTask.download( this, new String[] { "https://games.example/" + onlineProperties.fileName } );
        }
        else
        {
            onlineProperties.setFresh( true );
        }

        // The screen view goes out only on SDK versions above 8 with analytics enabled. Dimension
        // 1 carries the SDK version and dimension 2 the build tag. Any failure is reported and
        // does not stop onStart.
        if( DeviceInfo.sdkVersion > 8 )
        {
            if( Analytics.isEnabled() )
            {
                try
                {
                    final HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                            .setCustomDimension( 1, "" + DeviceInfo.sdkVersion )
                            .setCustomDimension( 2,  "" + AppInfo.instance.buildTag );
                    getTracker().send( builder.build() );
                    Analytics.activity = this;
                }
                catch( final Exception e )
                {
                    ErrorReporter.report( e );
                }
            }
        }

        // Before the game is ready there is nothing to reload. Afterwards the music released in
        // onStop is loaded again through a serial executor, with no activity attached to the task.
        if( gameReady )
        {
            final MusicPlayer mp = MusicPlayer.getInstance();
            final ActivityAsyncTask task = new MusicLoadTask( mp );
            task.attachActivity( null );
            AsyncTaskSdk11.executeOnSerialExecutor( task.task, new Void[0] );
            registerListener();
        }

        EventTracker.instance.attach( this );

        // Sent on every start, including returns from other activities.
        Analytics.sendEvent( "aclite_freeplay", "ActivityStart", "Na", 1l );
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        // The player is released on each stop, and the reminder is rescheduled with the interval
        // stored in preferences.
        MusicPlayer.release();
        ReminderService.getInstance().schedule( this, Prefs.getInstance().get( SettingKeys.REMINDER_INTERVAL ).intValue() );
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void startActivityForResult( final Intent intent, final int requestCode )
    {
        // Each of the four start-activity entry points pauses the music before leaving, so no
        // launch path leaves music playing behind another activity.
        if( MusicPlayer.getInstance() != null )
        {
            MusicPlayer.getInstance().pauseForActivity();
        }
        super.startActivityForResult( intent, requestCode );
    }

    @Override
    public void startActivity( final Intent intent )
    {
        if( MusicPlayer.getInstance() != null )
        {
            MusicPlayer.getInstance().pauseForActivity();
        }
        super.startActivity( intent );
    }

    @Override
    public void startActivityFromChild( final Activity child, final Intent intent, final int requestCode )
    {
        if( MusicPlayer.getInstance() != null )
        {
            MusicPlayer.getInstance().pauseForActivity();
        }
        super.startActivityFromChild( child, intent, requestCode );
    }

    @Override
    public boolean startActivityIfNeeded( final Intent intent, final int requestCode )
    {
        if( MusicPlayer.getInstance() != null )
        {
            MusicPlayer.getInstance().pauseForActivity();
        }
        return super.startActivityIfNeeded( intent, requestCode );
    }

    @Override
    protected Dialog onCreateDialog( final int id )
    {
        // Valid ids are the Dialogs ordinals, 0 and 1. Anything else throws before any dialog is
        // built.
        ensureScreenState();
        super.onCreateDialog( id );

        if( id < 0 || id >= Dialogs.values().length )
            throw new IllegalArgumentException( "onCreateDialog called with invalid id: " + id );

        final Dialog dialog;
        switch( Dialogs.values()[id] )
        {
            case EXPIRED_DIALOG:
            {
                // Example: versionCode 20 with a grace version of 18 gives a warning only, because
                // 18 < 20. A grace version of 25 gives the full expiry message. The dialog cannot
                // be cancelled, so the user must press OK.
                final boolean warningOnly = OnlineProperties.instance.getGraceVersion() < AppInfo.instance.versionCode;
                dialog = new AlertDialog.Builder( this )
                .setIcon( android.R.drawable.ic_dialog_alert )
                .setTitle( R.string.expired_title )
                .setMessage( warningOnly ? R.string.expired_pleaseupdate_warning : R.string.expired_pleaseupdate )
                .setCancelable( false )
                .setPositiveButton( R.string.button_ok, new ExpiredDialogListener( this, warningOnly ) )
                .create();

                break;
            }
            case LICENSE_INVALID_DIALOG:
            {
                // Offers a purchase button and an OK button, each handled by its own listener.
                dialog = new AlertDialog.Builder( this )
                .setTitle( R.string.unlicensed_dialog_title )
                .setMessage( R.string.unlicensed_server_error_dialog_body )
                .setPositiveButton( R.string.button_purchase, new PurchaseListener( this ) )
                .setNegativeButton( R.string.button_ok, new LicenseOkListener( this ) )
                .create();

                break;
            }
            default:
            {
                throw new RuntimeException( "unknown id: " + id );
            }
        }

        return dialog;
    }

    /**
     * Static and run once per activity instance: the ViewStub inflated below can be inflated only
     * once, because inflate replaces the stub in the view tree.
     */
    public static void initGameView( final AirControlActivity activity )
    {
        // Probe whether a large bitmap can be allocated; free memory if not.
        try{
            // A 2048 x 2048 ARGB_8888 bitmap takes 16 MiB (2048 * 2048 * 4 bytes). If the
            // allocation throws an Error, game memory is freed before the rest of the setup.
            final Bitmap finalBitmap = BitmapUtils.createBitmap( 2048, 2048,
                    Bitmap.Config.ARGB_8888 );
            if( finalBitmap != null ) finalBitmap.recycle();
        } catch ( final Error e ){
            GameState.freeMemory();
        }

        final Context context = activity.getApplicationContext();
        final LocationManager lm = (LocationManager) activity.getSystemService( Context.LOCATION_SERVICE );
        final Geocoder geocoder = new Geocoder( context, Locale.ENGLISH );

        // Without a location service this throws and the game view is never built.
        if( lm == null )
            throw new IllegalArgumentException( "Location service not found" );

        // Created once per process and kept across activities.
        if( LocationHelper.instance == null )
            LocationHelper.instance = new LocationHelper( lm, geocoder, context );

        final ActivityAsyncTask initTask = new InitTask( activity, context );
        initTask.attachActivity( activity );
        // The init task runs on the computation executor, in parallel with the surface setup
        // below.
        AsyncTaskSdk11.executeOnExecutor( initTask.task, AsyncTaskSdk11.computationExecutor, new Void[0] );

        final int clientversion = AppInfo.instance.versionCode;
        final int oldversion = Prefs.getInstance().get( clientVersionKey ).intValue();
        // The migration runs on the renderer thread only for upgrades from a stored version
        // between 1 and 18. Example: stored 17 and client 20 migrates. A stored 0 or less, or 19,
        // does not.
        if( oldversion > 0 && oldversion < clientversion && oldversion <= 18 )
        {
            activity.glViewHolder.runOnRenderer( new VersionMigration( activity ) );
        }

        // Records the first-seen version only once. It must read clientVersionKey before the put
        // below overwrites it with the current version, otherwise every install would look like it
        // started on the current version.
        if( !SettingsHolder.get().contains( initialVersionKey ) )
        {
            final int oldVersionCode = Prefs.getInstance().get( clientVersionKey ).intValue();
            SettingsHolder.get().putInt( initialVersionKey, oldVersionCode );
            EventTracker.instance.track( "AC2FRSTSTRT", 5 );
        }

        Prefs.getInstance().put( clientVersionKey, clientversion );

        final GlViewHolder viewHolder = activity.glViewHolder;
        final GameController controller = activity.gameController;
        final GameTouchListener touchListener = new GameTouchListener( activity );
        // The surface metrics are taken from the newly inflated view and passed to the
        // RenderController along with the game controller.
        viewHolder.surfaceView = (GLSurfaceViewMaxSize) viewHolder.surfaceStub.inflate();
        viewHolder.surfaceMetrics = SurfaceMetrics.of( viewHolder.surfaceView );
        final RenderOptions options = new RenderOptions();
        options.scaleToFit = true;
        options.showFps = false;
        viewHolder.renderController = new RenderController( viewHolder.surfaceView, viewHolder.activity,
            viewHolder.surfaceMetrics, controller, 480, viewHolder.viewConfig, options, viewHolder.settings,
            new FrameCallback() );
        final RenderController renderController = viewHolder.renderController;
        // An 8-bit RGBA config with no depth buffer is used only on devices that are not low-end,
        // run SDK above 8 and have a profile that supports RGBA8888. All others get the default
        // config, also without depth.
        if( !GameState.isLowEndDevice() && DeviceInfo.sdkVersion > 8 && GameState.profile.supportsRgba8888 )
        {
            renderController.surfaceView.setEGLConfigChooser( 8, 8, 8, 8, false );
        }
        else
        {
            renderController.surfaceView.setEGLConfigChooser( false );
        }
        renderController.surfaceView.setRenderer( renderController.renderer );
        // Frames are drawn only when a render is requested, not continuously.
        renderController.surfaceView.setRenderMode( GLSurfaceView.RENDERMODE_WHEN_DIRTY );
        viewHolder.surfaceView.setMaxPreferredViewHeight( 1080, GameState.scaleMode );
        viewHolder.surfaceView.onWindowFocusChanged( true );
        viewHolder.surfaceView.setOnTouchListener( touchListener );

        // The controller starts before the startup task is queued.
        activity.gameController.start();

        final StartupTask startupTask = new StartupTask( activity, 0, 12000,
            new StartupCallback( activity ) );
        // The startup task is queued onto the GL thread only while the holder is active. Otherwise
        // the call is reported and startup does not begin from here.
        if( viewHolder.active )
        {
            viewHolder.renderController.queueEvent( new StartTaskRunnable( viewHolder, startupTask ) );
        }
        else
        {
            ErrorReporter.report( new RuntimeException( "bad call or just dangling from previous activity?" ) );
        }
    }

    /**
     * Ordinals serve as the int ids for showDialog and onCreateDialog, so reordering the constants
     * changes which dialog an id opens.
     */
    public enum Dialogs
    {
        EXPIRED_DIALOG, LICENSE_INVALID_DIALOG;
    }

    public static GameController getGameController( final AirControlActivity activity )
    {
        return activity.gameController;
    }

    public static void applyLocale( final Context context )
    {
        // Skipped only on a product named "EVE" running SDK below 4. An empty LANGUAGE setting
        // falls back to the device default. AppEnvironment is then reinitialized with true so it
        // picks up the new configuration.
        if( !Build.PRODUCT.equals( "EVE" ) || DeviceInfo.sdkVersion >= 4 )
        {
            final String locStr = Prefs.getInstance().get( SettingKeys.LANGUAGE );
            final Configuration config = new Configuration();
            if( !"".equals( locStr ) )
            {
                config.locale = new Locale( locStr, "" );
            }
            else
            {
                config.locale = Locale.getDefault();
            }
            context.getResources().updateConfiguration( config, null );
            AppEnvironment.init( context, true );
        }
    }

    @Override
    protected final void initSettings()
    {
        final Context applicationContext = getApplicationContext();
        // Does nothing once SettingsHolder is initialized. Otherwise it opens the backup-capable
        // default preferences plus the non-backupable and backup stores, creates Prefs if needed,
        // then applies the locale and runs the same initializers as onCreate.
        if( !SettingsHolder.isInitialized() )
        {
            SettingsHolder.forceReload = false;
            if( !SettingsHolder.isInitialized() || SettingsHolder.forceReload )
            {
                final String packageName = applicationContext.getPackageName();
                SettingsHolder.preferences = new BackupablePreferences( applicationContext.getApplicationContext(),
                    applicationContext.getPackageName() + "_preferences",
                    PreferenceManager.getDefaultSharedPreferences( applicationContext ), false );
                SettingsHolder.nonBackupablePrefs = SettingsHolder.open( applicationContext, packageName + "_nonBackupablePrefs" );
                SettingsHolder.backupPrefs = SettingsHolder.open( applicationContext, packageName + "_backup" );
            }
            if( !Prefs.isInitialized() )
            {
                Prefs.instance = new PreferenceStore( applicationContext, true );
            }
            applyLocale( applicationContext );
            AppEnvironment.init( applicationContext, false );
            // The game's settings store named "AirControl" must open; a null store stops startup
            // with an exception.
            if( ( GameSettings.store = SettingsHolder.open( applicationContext, "AirControl" ) ) == null )
            {
                throw new IllegalStateException( "Null settings" );
            }
            DataInitializer.init();
            ContentInitializer.init();
        }
    }

    public final void showStartupDialogs()
    {
        ensureScreenState();

        final int newMessageNumber = OnlineProperties.instance.getMessageNumber();
        // The stored number defaults to -1. Example: stored 3 and new 4 shows the message and
        // stores 4. A new value of -1 resets the stored number, so any later positive number shows
        // again.
        if( newMessageNumber > GameSettings.store.getInt( "messageOfDayNumber",  -1 ) )
        {
            final OnlineProperties onlineProperties = OnlineProperties.instance;
            if( onlineProperties == null ) throw new IllegalStateException( "OnlineProperties was null" );

            // The custom dialog is used only when the message, button text and button URL are all
            // non-empty. Otherwise the standard message is shown, with an optional market button.
            final boolean hasCustomButton = !Strings.isNullOrEmpty( onlineProperties.customMessage )
                    && !Strings.isNullOrEmpty( onlineProperties.buttonText ) && !Strings.isNullOrEmpty( onlineProperties.buttonUrl );

            if( hasCustomButton )
            {
                final String message = onlineProperties.customMessage;
                final String buttonText = onlineProperties.buttonText;
                final String buttonUrl = onlineProperties.buttonUrl;
                final View motdLayout = LayoutInflater.from( this ).inflate( R.layout.message_of_the_day, null );
                final TextView motdText = (TextView) motdLayout.findViewById( R.id.messageOfTheDay );
                // The message is parsed as HTML, and the link movement method makes its links
                // clickable inside the dialog.
                motdText.setText( Html.fromHtml( message ) );
                motdText.setMovementMethod( LinkMovementMethod.getInstance() );

                final AlertDialog.Builder motd = new AlertDialog.Builder( this );
                motd.setView( motdLayout );
                motd.setIcon( android.R.drawable.ic_dialog_info );
                motd.setTitle( R.string.message_of_the_day_title );
                motd.setCancelable( false );
                motd.setPositiveButton( buttonText, new OpenLinkListener( this, buttonUrl ) );
                motd.setNegativeButton( R.string.message_of_the_day_ok, new MotdDismissListener() );
                motd.show();
            }
            else
            {
                final boolean hasMarketButton = onlineProperties.hasMarketButton();
                final String message = onlineProperties.getMessage();
                final View motdLayout = LayoutInflater.from( this ).inflate( R.layout.message_of_the_day, null );
                ( (TextView) motdLayout.findViewById( R.id.messageOfTheDay ) ).setText( Html.fromHtml( message ) );
                ( (TextView) motdLayout.findViewById( R.id.messageOfTheDay ) ).setMovementMethod( LinkMovementMethod.getInstance() );

                final AlertDialog.Builder motd = new AlertDialog.Builder( this );
                motd.setView( motdLayout );
                motd.setIcon( android.R.drawable.ic_dialog_info );
                motd.setTitle( R.string.message_of_the_day_title );
                motd.setCancelable( false );
                motd.setPositiveButton( R.string.message_of_the_day_ok, new MotdOkListener() );
                if( hasMarketButton )
                {
                    motd.setNeutralButton( getString( R.string.button_go_to_market ), new MarketButtonListener( this ) );
                }
                motd.show();
            }

            // Make sure we show the message only once.
            GameSettings.setMessageOfDayNumber( newMessageNumber );
        }
        else if( newMessageNumber == -1 )
        {
            GameSettings.setMessageOfDayNumber( -1 );
        }

        final OnlineProperties onlineP = OnlineProperties.instance;
        final int graceVersionCode = onlineP.getGraceVersion();
        final int expireVersionCode = onlineP.getExpireVersion();
        // Shown when the version is at or below either the expire or the grace version. See
        // onCreateDialog for how the two cases differ.
        if( AppInfo.instance.versionCode <= expireVersionCode || AppInfo.instance.versionCode <= graceVersionCode )
        {
            showDialog( Dialogs.EXPIRED_DIALOG.ordinal() );
        }

        // show() returns at once, so startup completion and the controller callback run while any
        // dialog is still on screen, not after it is dismissed.
        GameState.onStartupDone();
        onStartupDialogsDone();

        gameController.onStartupComplete();
    }

    public final void openMarketLink()
    {
        MarketLink.open( this );
    }

    @Override
    public void onBackPressed()
    {
        // Before the game is ready, back is ignored entirely. Afterwards the activity closes only
        // if the controller does not handle it.
        if( gameReady )
        {
            if( !gameController.handleBack() )
            {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onWindowFocusChanged( final boolean hasFocus )
    {
        super.onWindowFocusChanged( hasFocus );
        if( gameReady )
        {
            glViewHolder.onWindowFocus();
        }
    }

    @Override
    public void onActivityResult( final int requestCode, final int resultCode, final Intent data )
    {
        // Results that arrive while the activity is finishing are dropped without reaching the
        // base class or the controller.
        if( !isFinishing() )
        {
            super.onActivityResult( requestCode, resultCode, data );

            if( gameController != null )
            {
                gameController.onActivityResult( requestCode, resultCode, data );
            }
        }
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        GameState.freeMemory();
        // The music player is released as well, and onStart reloads it only when gameReady is set.
        MusicPlayer.release();
    }

    // Lazily loads the game font from the assets.
    @Override
    public final Typeface getGameTypeface()
    {
        if( typeface == null )
        {
            typeface = Typeface.createFromAsset( getAssets(), fontFileName );
        }
        return typeface;
    }

    @Override
    public final void onSignInFailed()
    {
        super.onSignInFailed();

        // The flag is cleared before the controller is told, so onSignInChanged sees the new
        // state.
        GameState.signedIn = false;

        if( gameReady )
        {
            gameController.onSignInChanged();
        }
    }

    @Override
    public final void onSignOut()
    {
        GameState.signedIn = false;
        super.onSignOut();
    }

    @Override
    public final void onSignInSucceeded()
    {
        // The flag is set before the controller is told. The promotion check runs only while the
        // offer is unclaimed, and the base class is notified last.
        GameState.signedIn = true;
        if( gameReady )
        {
            gameController.onSignInChanged();
        }

        if( !Prefs.getInstance().get( SettingKeys.OFFER_CLAIMED ).booleanValue() )
        {
            PromotionService.getInstance().check( this, new PromotionCallback( this ) );
        }

        registerListener();

        super.onSignInSucceeded();
    }

    private void registerListener()
    {
        // Called after sign-in and on each start once the game is ready, so the listener is set
        // again each time.
        ReminderService.getInstance().setListener( this, new ReminderListener( this ) );
    }
}
