/*
 * Catalogues every aircraft type the game can show, pairing each with its coloured sprite, white
 * sprite, silhouette, optional rotor sprite, turn speed and a string resource for its name.
 * Overloaded constructors fill in a turn speed of 10.0 and a null rotor when an entry leaves them
 * out, so every constant ends up in the six-argument constructor. Callers ask for a sprite at a
 * display scale through getScaledColoured, getScaledWhite or getScaledRotor. Each of these funnels
 * into scaleDrawable, which returns the base drawable for scale 1.0 and otherwise picks one of two
 * fixed tables of alternative drawables, one for 0.6 and one for every other scale.
 */
package dk.lantevik.aircontrol.game.aircontrol;

import static dk.lantevik.aircontrol.resources.ScaledBitmapDefinitions.Drawable.*;

import com.privemex.aircontrol2.R;
import com.google.common.collect.Maps;

import core.ErrorReporter;

import dk.lantevik.aircontrol.resources.ScaledBitmapDefinitions;

import java.util.HashMap;

public enum AirCraftTypeDef {
	/**
	 * The doctor plane passes FLY_DOCTOR_C as both its coloured and its white drawable, so
	 * getScaledWhite returns the same sprite as getScaledColoured at any scale.
	 */
	DoctorTwoPropeller(FLY_DOCTOR_C,FLY_DOCTOR_C,SILHOUTTE_PROPELLER,R.string.doctor_planes),
	OrangeTwoPropeller(FLY_TWO_PROPELLER,FLY_TWO_PROPELLER_W,SILHOUTTE_PROPELLER,R.string.douglas_planes),
	PurpleTwoPropeller(FLY_TWO_PROPELLER_PURPLE,FLY_TWO_PROPELLER_PURPLE_W,SILHOUTTE_PROPELLER,R.string.douglas_planes),		
	Jumbo2Engine_Blue(FLY_JUMBO_TWO_ENGINES,FLY_JUMBO_TWO_ENGINES_W,SILHOUTTE_JUMBO_TWO_ENGINE,R.string.b_777),
	Jumbo2Engine_Purple(FLY_JUMBO_TWO_ENGINES_PURPLE,FLY_JUMBO_TWO_ENGINES_PURPLE_W,SILHOUTTE_JUMBO_TWO_ENGINE,R.string.b_777),
	Jumbo2Engine_Orange(FLY_JUMBO_TWO_ENGINES_ORANGE,FLY_JUMBO_TWO_ENGINES_ORANGE_W,SILHOUTTE_JUMBO_TWO_ENGINE,R.string.b_777),
	Jumbo2Engine_Yellow(FLY_JUMBO_TWO_ENGINES_YELLOW,FLY_JUMBO_TWO_ENGINES_YELLOW_W,SILHOUTTE_JUMBO_TWO_ENGINE,R.string.b_777),
	Jumbo4Engine_Blue(FLY_JUMBO_FOUR_ENGINES,FLY_JUMBO_FOUR_ENGINES_W,SILHOUTTE_JUMBO_FOUR_ENGINE,R.string.b_747), 
	Jumbo4Engine_Purple(FLY_JUMBO_FOUR_ENGINES_PURPLE,FLY_JUMBO_FOUR_ENGINES_PURPLE_W,SILHOUTTE_JUMBO_FOUR_ENGINE,R.string.b_747), 
	/**
	 * Entries with five arguments and a float in fourth place set their own turn speed. The
	 * helicopter entries also name a rotor sprite, which makes hasRotor true for them.
	 */
	Heli(HELI,HELI_W,SILHOUTTE_HELI,10.5f,ROTOR1,R.string.helicopters),
	BlackBird(FLY_BLACKBIRD,FLY_BLACKBIRD_W,SILHOUTTE_BLACKBIRD,18.0f,R.string.blackbirds),
	Zeppelin(FLY_ZEPPELIN,FLY_ZEPPELIN_W,SILHOUTTE_ZEPPELIN,0.3f,R.string.zeppelins),	
	HeliMili(FLY_HELI_MILI,FLY_HELI_MILI_W,SILHOUTTE_HELI_MILI,19.0f,ROTOR2, R.string.choppers),
	HeliMili_Yellow(FLY_HELI_MILI_YELLOW,FLY_HELI_MILI_YELLOW_W,SILHOUTTE_HELI_MILI,19.0f,ROTOR2, R.string.choppers),
	OrangeJetFuture(FLY_JET_FUTURE,FLY_JET_FUTURE_W,SILHOUTTE_JET_FUTURE,15.0f, R.string.mig_jets),
	OrangeJetRaptor(FLY_JET_RAPTOR,FLY_JET_RAPTOR_W,SILHOUTTE_JET_RAPTOR,11.0f, R.string.raptors),
	BlackJetRaptor(FLY_JET_RAPTOR_BLACK,FLY_JET_RAPTOR_BLACK_W,SILHOUTTE_JET_RAPTOR,11.0f, R.string.raptors),
	B2(FLY_B2,FLY_B2_W,SILHOUTTE_B2,30.0f, R.string.b2s),		
	BlueOldDoubleTail(FLY_OLD_DOUBLE_TAIL,FLY_OLD_DOUBLE_TAIL_W,SILHOUTTE_OLD_DOUBLE_TAIL, R.string.p_38_lightning),
	GreenOldDoubleTail(FLY_OLD_DOUBLE_TAIL_GREEN,FLY_OLD_DOUBLE_TAIL_GREEN_W,SILHOUTTE_OLD_DOUBLE_TAIL, R.string.p_38_lightning),
	OrangeOldDoubleWing(FLY_OLD_DOUBLE_WING,FLY_OLD_DOUBLE_WING_W,SILHOUTTE_OLD_DOUBLE_WINGS,R.string.double_deckers),		
	PurpleOldDoubleWing(FLY_OLD_DOUBLE_WING_PURPLE,FLY_OLD_DOUBLE_WING_PURPLE_W,SILHOUTTE_OLD_DOUBLE_WINGS,R.string.double_deckers),
	YellowOldDoubleWing(FLY_OLD_DOUBLE_WING_YELLOW,FLY_OLD_DOUBLE_WING_YELLOW_W,SILHOUTTE_OLD_DOUBLE_WINGS,R.string.double_deckers),
	PurpleTailEngines(FLY_TAIL_ENGINES_PURPLE,FLY_TAIL_ENGINES_PURPLE_W,SILHOUTTE_TAIL_ENGINE,R.string.b_717),	
	OrangeTailEngines(FLY_TAIL_ENGINES,FLY_TAIL_ENGINES_W,SILHOUTTE_TAIL_ENGINE,R.string.b_717),
	YellowTailEngines(FLY_TAIL_ENGINES_YELLOW,FLY_TAIL_ENGINES_YELLOW_W,SILHOUTTE_TAIL_ENGINE,R.string.b_717),
	/**
	 * This entry reuses the exact drawables and silhouette of OrangeTailEngines. Only its name
	 * resource differs, so any code that tells the two apart must compare the enum constant, not
	 * the sprites.
	 */
	OrangeTailEnginesTooMuchFuelPlane(FLY_TAIL_ENGINES,FLY_TAIL_ENGINES_W,SILHOUTTE_TAIL_ENGINE, R.string.overfueled_planes),
	HeliOldGreen(HELI_OLD,HELI_OLD_W,SILHOUTTE_HELI_OLD,10.5f,ROTOR1,R.string.helicopters);
	
	HashMap<ScaledBitmapDefinitions.Drawable, ScaledBitmapDefinitions.Drawable> hdMapping = Maps.newHashMap();
	
	/**
	 * The silhouette is exposed only as this raw field and is never passed through scaleDrawable,
	 * unlike the coloured, white and rotor sprites. The rotor is null for every entry built
	 * without one.
	 */
	public final ScaledBitmapDefinitions.Drawable drawablesColoured,drawablesWhite,drawableSilhouette,rotor;
	/**
	 * This holds an Android string resource id, to be resolved through a Context or Resources at
	 * display time.
	 */
	public final int nameResId;
	/**
	 * Entries that give no value get 10.0 from the shorter constructors. Among the constants the
	 * values run from 0.3 for the zeppelin to 30.0 for the B2.
	 */
	public final float turnspeed;
	
	/**
	 * Every other constructor delegates here, so this is the one place each final field is
	 * assigned. A null rotor is allowed and is what hasRotor and getScaledRotor test.
	 */
	AirCraftTypeDef(ScaledBitmapDefinitions.Drawable drawablesColoured, ScaledBitmapDefinitions.Drawable drawablesWhite, ScaledBitmapDefinitions.Drawable drawableSilhouette,float turnspeed, ScaledBitmapDefinitions.Drawable rotor, int nameRes) {		
		this.drawablesColoured = drawablesColoured;
		this.drawablesWhite = drawablesWhite;
		this.drawableSilhouette  =drawableSilhouette;
		this.turnspeed = turnspeed;
		this.rotor = rotor;
		this.nameResId = nameRes;
	}
	
	/**
	 * This form keeps the rotor but uses the default turn speed of 10.0.
	 */
	AirCraftTypeDef(ScaledBitmapDefinitions.Drawable drawablesColoured, ScaledBitmapDefinitions.Drawable drawablesWhite, ScaledBitmapDefinitions.Drawable drawableSilhouette,ScaledBitmapDefinitions.Drawable rotor,int nameRes) {
		this(drawablesColoured,drawablesWhite,drawableSilhouette,10.0f,rotor,nameRes);
	}
	/**
	 * This is the shortest form: turn speed 10.0 and no rotor. The propeller, jumbo, double-tail,
	 * double-wing and tail-engine entries use it.
	 */
	AirCraftTypeDef(ScaledBitmapDefinitions.Drawable drawablesColoured, ScaledBitmapDefinitions.Drawable drawablesWhite, ScaledBitmapDefinitions.Drawable drawableSilhouette, int nameRes) {
		this(drawablesColoured,drawablesWhite,drawableSilhouette,10.0f,null,nameRes);
	}
	
	/**
	 * This form sets a custom turn speed with no rotor, as used by BlackBird, Zeppelin, the jets
	 * and the B2.
	 */
	AirCraftTypeDef(ScaledBitmapDefinitions.Drawable drawablesColoured, ScaledBitmapDefinitions.Drawable drawablesWhite, ScaledBitmapDefinitions.Drawable drawableSilhouette, float turn_speed, int nameRes) {
		this(drawablesColoured,drawablesWhite,drawableSilhouette,turn_speed,null,nameRes);
	}
		
	AirCraftTypeDef(ScaledBitmapDefinitions.Drawable drawablesColoured, ScaledBitmapDefinitions.Drawable drawablesWhite, ScaledBitmapDefinitions.Drawable drawableSilhouette, float turnspeed, String name) {
		this(drawablesColoured,drawablesWhite,drawableSilhouette,turnspeed,null,3);
	}

	/**
	 * This returns the coloured sprite matching the given scale. At exactly 1.0 it is
	 * drawablesColoured itself. At 0.6 it is the HD60 counterpart, and at any other scale the HD50
	 * one. For example, Heli.getScaledColoured(0.6f) gives HELI_HD60.
	 */
	public final ScaledBitmapDefinitions.Drawable getScaledColoured(float scale){
		return AirCraftTypeDef.scaleDrawable(scale, drawablesColoured);
	}
	
	/**
	 * This works like getScaledColoured but starts from the white sprite. For example,
	 * Heli.getScaledWhite(0.5f) gives HELI_W_HD50 without any report.
	 */
	public final ScaledBitmapDefinitions.Drawable getScaledWhite(float scale){
		return AirCraftTypeDef.scaleDrawable(scale, drawablesWhite);
	}
	
	/**
	 * Scale 1.0 is passed, so scaleDrawable returns the rotor unchanged and never consults its
	 * scale tables. This keeps ROTOR2, which has no table entry, working. It returns null when the
	 * type has no rotor.
	 */
	public final ScaledBitmapDefinitions.Drawable getScaledRotor(){
		return rotor != null ? scaleDrawable(1.0f,rotor) : null;
	}
		
	/**
	 * Callers should check this before drawing a rotor, because getScaledRotor returns null for
	 * rotorless types.
	 */
	public final boolean hasRotor(){
		return rotor != null;
	}
	
	/**
	 * select a drawable by scaling factor
	 */
	private static ScaledBitmapDefinitions.Drawable scaleDrawable(float scalingFactor,ScaledBitmapDefinitions.Drawable drawable) {
		// Exact float comparison is used, so only a scale of exactly 1.0f returns the base
		// drawable. A computed value such as 0.99999 falls through to the HD50 table and is
		// reported.
		if (Float.compare(scalingFactor, 1.0f) == 0) {
			return drawable;
		}
		
		// Only an exact 0.6f reaches the HD60 table below. Every other value, including NaN, for
		// which Float.compare never returns 0, takes this HD50 branch.
		if (Float.compare(scalingFactor, 0.6f) != 0) {
			// any scale other than 0.6 is reported unless it is 0.5, then treated as 0.5
			if (Float.compare(scalingFactor, 0.5f) != 0) {
				// The unexpected scale is handed to ErrorReporter instead of being thrown, so the
				// call still returns an HD50 drawable. For example, scale 0.75 on FLY_B2 reports
				// and then returns FLY_B2_HD50.
				ErrorReporter.report(new IllegalArgumentException("Unexpceted scale " + scalingFactor));
			}
			// Every coloured and white drawable named by the enum constants has a case here.
			// ROTOR1 has one too, so only a drawable outside that set reaches the default.
			switch (drawable) {
			case FLY_B2:
				return FLY_B2_HD50;
			case FLY_B2_W:
				return FLY_B2_W_HD50;
			case FLY_BLACKBIRD:
				return FLY_BLACKBIRD_HD50;
			case FLY_BLACKBIRD_W:
				return FLY_BLACKBIRD_W_HD50;
			case FLY_DOCTOR_C:
				return FLY_DOCTOR_C_HD50;
			case FLY_HELI:
				return FLY_HELI_HD50;
			case FLY_HELI_MILI:
				return FLY_HELI_MILI_HD50;
			case FLY_HELI_MILI_W:
				return FLY_HELI_MILI_W_HD50;
			case FLY_JET_FUTURE:
				return FLY_JET_FUTURE_HD50;
			case FLY_JET_FUTURE_W:
				return FLY_JET_FUTURE_W_HD50;
			case FLY_JET_RAPTOR:
				return FLY_JET_RAPTOR_HD50;
			case FLY_JET_RAPTOR_W:
				return FLY_JET_RAPTOR_W_HD50;
			case FLY_JET_RAPTOR_BLACK:
				return FLY_JET_RAPTOR_BLACK_HD50;
			case FLY_JET_RAPTOR_BLACK_W:
				return FLY_JET_RAPTOR_BLACK_W_HD50;
			case FLY_JUMBO_FOUR_ENGINES:
				return FLY_JUMBO_FOUR_ENGINES_HD50;
			case FLY_JUMBO_FOUR_ENGINES_PURPLE:
				return FLY_JUMBO_FOUR_ENGINES_PURPLE_HD50;
			case FLY_JUMBO_FOUR_ENGINES_W:
				return FLY_JUMBO_FOUR_ENGINES_W_HD50;
			case FLY_JUMBO_FOUR_ENGINES_PURPLE_W:
				return FLY_JUMBO_FOUR_ENGINES_PURPLE_W_HD50;
			case FLY_JUMBO_TWO_ENGINES:
				return FLY_JUMBO_TWO_ENGINES_HD50;
			case FLY_JUMBO_TWO_ENGINES_PURPLE:
				return FLY_JUMBO_TWO_ENGINES_PURPLE_HD50;
			case FLY_JUMBO_TWO_ENGINES_PURPLE_W:
				return FLY_JUMBO_TWO_ENGINES_PURPLE_W_HD50;
			case FLY_JUMBO_TWO_ENGINES_ORANGE:
				return FLY_JUMBO_TWO_ENGINES_ORANGE_HD50;
			case FLY_JUMBO_TWO_ENGINES_W:
				return FLY_JUMBO_TWO_ENGINES_W_HD50;
			case FLY_JUMBO_TWO_ENGINES_ORANGE_W:
				return FLY_JUMBO_TWO_ENGINES_ORANGE_W_HD50;
			case FLY_OLD_DOUBLE_TAIL:
				return FLY_OLD_DOUBLE_TAIL_HD50;
			case FLY_OLD_DOUBLE_TAIL_W:
				return FLY_OLD_DOUBLE_TAIL_W_HD50;
			case FLY_OLD_DOUBLE_WING:
				return FLY_OLD_DOUBLE_WING_HD50;
			case FLY_OLD_DOUBLE_WING_W:
				return FLY_OLD_DOUBLE_WING_W_HD50;
			case FLY_TWO_PROPELLER:
				return FLY_TWO_PROPELLER_HD50;
			case FLY_TWO_PROPELLER_W:
				return FLY_TWO_PROPELLER_W_HD50;
			case FLY_TWO_PROPELLER_PURPLE:
				return FLY_TWO_PROPELLER_PURPLE_HD50;
			case FLY_TWO_PROPELLER_PURPLE_W:
				return FLY_TWO_PROPELLER_PURPLE_W_HD50;
			case FLY_TAIL_ENGINES:
				return FLY_TAIL_ENGINES_HD50;
			case FLY_TAIL_ENGINES_W:
				return FLY_TAIL_ENGINES_W_HD50;
			case FLY_ZEPPELIN:
				return FLY_ZEPPELIN_HD50;
			case FLY_ZEPPELIN_W:
				return FLY_ZEPPELIN_W_HD50;
			case HELI:
				return HELI_HD50;
			case HELI_OLD:
				return HELI_OLD_HD50;
			case HELI_OLD_W:
				return HELI_OLD_W_HD50;
			case HELI_W:
				return HELI_W_HD50;
			case ROTOR1:
				return ROTOR1_HD50;
			case FLY_OLD_DOUBLE_TAIL_GREEN_W:
				return FLY_OLD_DOUBLE_TAIL_GREEN_W_HD50;
			case FLY_OLD_DOUBLE_TAIL_GREEN:
				return FLY_OLD_DOUBLE_TAIL_GREEN_HD50;
			case FLY_TAIL_ENGINES_PURPLE:
				return FLY_TAIL_ENGINES_PURPLE_HD50;
			case FLY_TAIL_ENGINES_PURPLE_W:
				return FLY_TAIL_ENGINES_PURPLE_W_HD50;
			case FLY_OLD_DOUBLE_WING_PURPLE_W:
				return FLY_OLD_DOUBLE_WING_PURPLE_W_HD50;
			case FLY_OLD_DOUBLE_WING_PURPLE:
				return FLY_OLD_DOUBLE_WING_PURPLE_HD50;
			case FLY_HELI_MILI_YELLOW:
				return FLY_HELI_MILI_YELLOW_HD50;
			case FLY_HELI_MILI_YELLOW_W:
				return FLY_HELI_MILI_YELLOW_W_HD50;
			case FLY_JUMBO_TWO_ENGINES_YELLOW:
				return FLY_JUMBO_TWO_ENGINES_YELLOW_HD50;
			case FLY_JUMBO_TWO_ENGINES_YELLOW_W:
				return FLY_JUMBO_TWO_ENGINES_YELLOW_W_HD50;
			case FLY_OLD_DOUBLE_WING_YELLOW:
				return FLY_OLD_DOUBLE_WING_YELLOW_HD50;
			case FLY_OLD_DOUBLE_WING_YELLOW_W:
				return FLY_OLD_DOUBLE_WING_YELLOW_W_HD50;
			case FLY_TAIL_ENGINES_YELLOW:
				return FLY_TAIL_ENGINES_YELLOW_HD50;
			case FLY_TAIL_ENGINES_YELLOW_W:
				return FLY_TAIL_ENGINES_YELLOW_W_HD50;
			default:
				// A drawable with no HD50 counterpart fails here with its own name as the message.
				// A null drawable would already have failed earlier, at the switch, with a
				// NullPointerException.
				throw new IllegalArgumentException(drawable.toString());
			}
		}

		// This is reached only for a scale of exactly 0.6f. The cases mirror the HD50 table one
		// for one, so a drawable added to one table must also be added to the other, or the
		// missing scale throws.
		switch (drawable) {
		case FLY_B2:
			return FLY_B2_HD60;
		case FLY_B2_W:
			return FLY_B2_W_HD60;
		case FLY_BLACKBIRD:
			return FLY_BLACKBIRD_HD60;
		case FLY_BLACKBIRD_W:
			return FLY_BLACKBIRD_W_HD60;
		case FLY_DOCTOR_C:
			return FLY_DOCTOR_C_HD60;
		case FLY_HELI:
			return FLY_HELI_HD60;
		case FLY_HELI_MILI:
			return FLY_HELI_MILI_HD60;
		case FLY_HELI_MILI_W:
			return FLY_HELI_MILI_W_HD60;
		case FLY_JET_FUTURE:
			return FLY_JET_FUTURE_HD60;
		case FLY_JET_FUTURE_W:
			return FLY_JET_FUTURE_W_HD60;
		case FLY_JET_RAPTOR:
			return FLY_JET_RAPTOR_HD60;
		case FLY_JET_RAPTOR_W:
			return FLY_JET_RAPTOR_W_HD60;
		case FLY_JET_RAPTOR_BLACK:
			return FLY_JET_RAPTOR_BLACK_HD60;
		case FLY_JET_RAPTOR_BLACK_W:
			return FLY_JET_RAPTOR_BLACK_W_HD60;
		case FLY_JUMBO_FOUR_ENGINES:
			return FLY_JUMBO_FOUR_ENGINES_HD60;
		case FLY_JUMBO_FOUR_ENGINES_PURPLE:
			return FLY_JUMBO_FOUR_ENGINES_PURPLE_HD60;
		case FLY_JUMBO_FOUR_ENGINES_W:
			return FLY_JUMBO_FOUR_ENGINES_W_HD60;
		case FLY_JUMBO_FOUR_ENGINES_PURPLE_W:
			return FLY_JUMBO_FOUR_ENGINES_PURPLE_W_HD60;
		case FLY_JUMBO_TWO_ENGINES:
			return FLY_JUMBO_TWO_ENGINES_HD60;
		case FLY_JUMBO_TWO_ENGINES_PURPLE:
			return FLY_JUMBO_TWO_ENGINES_PURPLE_HD60;
		case FLY_JUMBO_TWO_ENGINES_PURPLE_W:
			return FLY_JUMBO_TWO_ENGINES_PURPLE_W_HD60;
		case FLY_JUMBO_TWO_ENGINES_ORANGE:
			return FLY_JUMBO_TWO_ENGINES_ORANGE_HD60;
		case FLY_JUMBO_TWO_ENGINES_W:
			return FLY_JUMBO_TWO_ENGINES_W_HD60;
		case FLY_JUMBO_TWO_ENGINES_ORANGE_W:
			return FLY_JUMBO_TWO_ENGINES_ORANGE_W_HD60;
		case FLY_OLD_DOUBLE_TAIL:
			return FLY_OLD_DOUBLE_TAIL_HD60;
		case FLY_OLD_DOUBLE_TAIL_W:
			return FLY_OLD_DOUBLE_TAIL_W_HD60;
		case FLY_OLD_DOUBLE_WING:
			return FLY_OLD_DOUBLE_WING_HD60;
		case FLY_OLD_DOUBLE_WING_W:
			return FLY_OLD_DOUBLE_WING_W_HD60;
		case FLY_TWO_PROPELLER:
			return FLY_TWO_PROPELLER_HD60;
		case FLY_TWO_PROPELLER_W:
			return FLY_TWO_PROPELLER_W_HD60;
		case FLY_TWO_PROPELLER_PURPLE:
			return FLY_TWO_PROPELLER_PURPLE_HD60;
		case FLY_TWO_PROPELLER_PURPLE_W:
			return FLY_TWO_PROPELLER_PURPLE_W_HD60;
		case FLY_TAIL_ENGINES:
			return FLY_TAIL_ENGINES_HD60;
		case FLY_TAIL_ENGINES_W:
			return FLY_TAIL_ENGINES_W_HD60;
		case FLY_ZEPPELIN:
			return FLY_ZEPPELIN_HD60;
		case FLY_ZEPPELIN_W:
			return FLY_ZEPPELIN_W_HD60;
		case HELI:
			return HELI_HD60;
		case HELI_OLD:
			return HELI_OLD_HD60;
		case HELI_OLD_W:
			return HELI_OLD_W_HD60;
		case HELI_W:
			return HELI_W_HD60;
		case ROTOR1:
			return ROTOR1_HD60;
		case FLY_OLD_DOUBLE_TAIL_GREEN_W:
			return FLY_OLD_DOUBLE_TAIL_GREEN_W_HD60;
		case FLY_OLD_DOUBLE_TAIL_GREEN:
			return FLY_OLD_DOUBLE_TAIL_GREEN_HD60;
		case FLY_TAIL_ENGINES_PURPLE:
			return FLY_TAIL_ENGINES_PURPLE_HD60;
		case FLY_TAIL_ENGINES_PURPLE_W:
			return FLY_TAIL_ENGINES_PURPLE_W_HD60;
		case FLY_OLD_DOUBLE_WING_PURPLE_W:
			return FLY_OLD_DOUBLE_WING_PURPLE_W_HD60;
		case FLY_OLD_DOUBLE_WING_PURPLE:
			return FLY_OLD_DOUBLE_WING_PURPLE_HD60;
		case FLY_HELI_MILI_YELLOW:
			return FLY_HELI_MILI_YELLOW_HD60;
		case FLY_HELI_MILI_YELLOW_W:
			return FLY_HELI_MILI_YELLOW_W_HD60;
		case FLY_JUMBO_TWO_ENGINES_YELLOW:
			return FLY_JUMBO_TWO_ENGINES_YELLOW_HD60;
		case FLY_JUMBO_TWO_ENGINES_YELLOW_W:
			return FLY_JUMBO_TWO_ENGINES_YELLOW_W_HD60;
		case FLY_OLD_DOUBLE_WING_YELLOW:
			return FLY_OLD_DOUBLE_WING_YELLOW_HD60;
		case FLY_OLD_DOUBLE_WING_YELLOW_W:
			return FLY_OLD_DOUBLE_WING_YELLOW_W_HD60;
		case FLY_TAIL_ENGINES_YELLOW:
			return FLY_TAIL_ENGINES_YELLOW_HD60;
		case FLY_TAIL_ENGINES_YELLOW_W:
			return FLY_TAIL_ENGINES_YELLOW_W_HD60;
		default:
			// The default is reached only for drawables absent from the HD60 table. For example,
			// ROTOR2 at 0.6 would land here, although getScaledRotor never requests it at any
			// scale but 1.0.
			throw new IllegalArgumentException(drawable.toString());	
		}
	}
}
