// Stand-in for the Tapjoy SDK's connect class (TapjoyConnect, obfuscated to com.tapjoy.e):
// the ad service is not rebuilt. It keeps the notifiers the game registers, a points
// balance that only a test's own call raises, and counts the offer-wall openings.
package com.tapjoy;

public class e {

	private static e instance;

	public m earnedPointsNotifier;
	public int points;
	public int offerWallShown;

	public static e a() {
		if (instance == null) {
			instance = new e();
		}
		return instance;
	}

	// setEarnedPointsNotifier
	public void a(m notifier) {
		earnedPointsNotifier = notifier;
	}

	// getTapPoints: answers the balance the stand-in holds
	public void a(w notifier) {
		// Answers at once under a fixed name, where Tapjoy asks its server.
		notifier.a("coins", points);
	}

	// showOffers: the offer wall is not rebuilt, its opening is counted
	public void b() {
		offerWallShown++;
	}

	// sendShutDownEvent
	public void c() {
	}

	// What the Tapjoy server does when offers were completed: only a test calls it
	public void earn(int amount) {
		points += amount;
		if (earnedPointsNotifier != null) {
			earnedPointsNotifier.a(amount);
		}
	}
}
