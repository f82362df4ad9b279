/*
 * Keeps one static reference per activity type, each filled by its matching setter, so that
 * closeAllActivity can call finish on every stored activity at once. Each slot holds at most one
 * instance: setting it again replaces the earlier reference, and passing null clears it. Nothing
 * here clears a slot after finish, so a stored reference remains until its setter overwrites it.
 */
package com.talvilin.config;

import com.talvilin.krishnaleela.AudioVideoActivity;
import com.talvilin.krishnaleela.DetailedRamSalakaStoryActivity;
import com.talvilin.krishnaleela.DetailedStoryActivity;
import com.talvilin.krishnaleela.DownloadAppActivity;
import com.talvilin.krishnaleela.HomeActivity;
import com.talvilin.krishnaleela.MainActivity;
import com.talvilin.krishnaleela.NewStoryActivity;
import com.talvilin.krishnaleela.OurMandaliActivity;
import com.talvilin.krishnaleela.TalviLinMotiveActivity;
import com.talvilin.krishnaleela.RamSalakaActivity;
import com.talvilin.krishnaleela.RamSalakaTableActivity;
import com.talvilin.krishnaleela.SecondListActivity;
import com.talvilin.krishnaleela.ShareTextActivity;
import com.talvilin.krishnaleela.SharnamActivity;
import com.talvilin.krishnaleela.ShowDatesOfMonthActivity;
import com.talvilin.krishnaleela.ShowKindOfMandirActivity;
import com.talvilin.krishnaleela.ShrimadBhagwatGeeta;
import com.talvilin.krishnaleela.VratAndTyoharCalendaActivity;
import com.talvilin.krishnaleela.VratKathaActivity;

/**
 * 
 * Holds references to open activities so they can be finished together
 *
 */

public class ActivityStorage {
	/**
	 * These private slots, like those below, are read only by closeAllActivity.
	 */
	private static AudioVideoActivity audioVideoActivity;
	private static ShareTextActivity shareTextActivity;
	private static DownloadAppActivity downloadAppActivity;
	/**
	 * A setter only replaces the stored reference and does not finish or check the previous one.
	 * Registering a second instance of the same type therefore leaves the first one out of
	 * closeAllActivity.
	 */
	public static void setShareTextActivity(ShareTextActivity activity) {
		shareTextActivity = activity;
	}
	
	private static ShrimadBhagwatGeeta shrimadBhagwatGeeta;
	public static void setShriMadBhagwatGeetaActivity(
			ShrimadBhagwatGeeta activity) {
		shrimadBhagwatGeeta = activity;
	}
	public static void setDownloadAppActivity(DownloadAppActivity activity) {
		downloadAppActivity = activity;
	}

	public static void setAudioVideoActivity(AudioVideoActivity activity) {
		audioVideoActivity = activity;
	}

	/**
	 * Each of the following fields pairs with the setter directly below it. A null value means the
	 * activity was never registered or was set to null.
	 */
	private static MainActivity mainActivity;

	public static void setMainActivity(MainActivity activity) {
		mainActivity = activity;
	}

	private static HomeActivity homeActivity;

	public static void setHomeActivity(HomeActivity activity) {
		homeActivity = activity;
	}

	private static DetailedStoryActivity detailedStoryActivity;

	public static void setDetailedStoryActivity(DetailedStoryActivity activity) {
		detailedStoryActivity = activity;
	}
	
	private static DetailedRamSalakaStoryActivity detailedRamSalakaStoryActivity;

		public static void setDetailedRamSalakaStoryActivity(DetailedRamSalakaStoryActivity activity) {
			detailedRamSalakaStoryActivity = activity;
		}
	
	private static NewStoryActivity newStoryActivity;

	public static void setNewStoryActivity(NewStoryActivity activity) {
		newStoryActivity = activity;
	}
	private static ShowDatesOfMonthActivity showDatesOfMonthActivity;

	public static void setShowDatesOfMonthActivity(ShowDatesOfMonthActivity activity) {
		showDatesOfMonthActivity= activity;
	}
	private static SecondListActivity secondListActivity;

	public static void setSecondListActivity(SecondListActivity activity) {
		secondListActivity = activity;
	}
	private static VratKathaActivity vratKathaActivity;

	public static void setVratKathaActivity(VratKathaActivity activity) {
		vratKathaActivity = activity;
	}
	private static SharnamActivity sharnamActivity;

	public static void setSharnamActivity(SharnamActivity activity) {
		sharnamActivity = activity;
	}
	
	private static ShowKindOfMandirActivity showKindOfMandirActivity;

	public static void setShowKindOfMandirActivity(ShowKindOfMandirActivity activity) {
		showKindOfMandirActivity= activity;
	}
	
	private static VratAndTyoharCalendaActivity vratAndTyoharCalendaActivity;

	public static void setVratAndTyoharCalendaActivity(VratAndTyoharCalendaActivity activity) {
		vratAndTyoharCalendaActivity= activity;
	}
	
	private static TalviLinMotiveActivity talviLinMotiveActivity;

	public static void setTalviLinMotiveActivity(TalviLinMotiveActivity activity) {
		talviLinMotiveActivity= activity;
	}
	
	private static RamSalakaTableActivity ramSalakaTableActivity;

	public static void setRamSalakaTableActivity(RamSalakaTableActivity activity) {
		ramSalakaTableActivity= activity;
	}
	private static RamSalakaActivity ramSalakaActivity;

	public static void setRamSalakaActivity(RamSalakaActivity activity) {
		ramSalakaActivity= activity;
	}
	private static OurMandaliActivity ourMandaliActivity;

	public static void setOurMandaliActivity(OurMandaliActivity activity) {
		ourMandaliActivity= activity;
	}

	/**
	 * Calls finish on every non-null stored activity in the listed order, all inside one try
	 * block. If a finish call throws, the exception is caught and ignored, and the activities
	 * after it in the order are not finished. Null slots are skipped, so calling this before any
	 * setter has run does nothing.
	 */
	public static void closeAllActivity() {
		try {
			// The references stay set after this method returns, so a second call calls finish on
			// the same activities again.
			if (mainActivity != null)
				mainActivity.finish();
			if (homeActivity != null)
				homeActivity.finish();
			if (detailedStoryActivity != null)
				detailedStoryActivity.finish();
			if (detailedRamSalakaStoryActivity != null)
				detailedRamSalakaStoryActivity.finish();
			if (downloadAppActivity != null)
				downloadAppActivity.finish();
			if (shrimadBhagwatGeeta != null)
				shrimadBhagwatGeeta.finish();
			if(newStoryActivity != null)
				newStoryActivity.finish();
			if(secondListActivity!=null)
				secondListActivity.finish();
			if(sharnamActivity!=null)
				sharnamActivity.finish();
			if(talviLinMotiveActivity!=null)
				talviLinMotiveActivity.finish();
			if(ramSalakaTableActivity!=null)
				ramSalakaTableActivity.finish();
			if(ramSalakaActivity!=null)
				ramSalakaActivity.finish();
			
			// The media, share, mandali and calendar activities come after the story and list
			// screens, so an exception from an earlier finish call leaves them open.
			if (audioVideoActivity != null)
				audioVideoActivity.finish();
			if (shareTextActivity != null)
				shareTextActivity.finish();
			if(ourMandaliActivity!=null)
				ourMandaliActivity.finish();
			if(vratAndTyoharCalendaActivity!=null)
				vratAndTyoharCalendaActivity.finish();
			if(showDatesOfMonthActivity!=null)
				showDatesOfMonthActivity.finish();
			if(vratKathaActivity!=null)
				vratKathaActivity.finish();
			// As the last check, this runs only if no earlier finish call threw.
			if(showKindOfMandirActivity!=null)
				showKindOfMandirActivity.finish();
		} catch (Exception e) {

		}
	}
}
