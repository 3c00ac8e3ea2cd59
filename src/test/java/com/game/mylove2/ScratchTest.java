package com.game.mylove2;

import static com.game.mylove2.GameTestSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
	@Test
	public void skip() {
		MyLoveApplication app = app();
		MyLoveActivity game = startGame(app);
		assertEquals(1, game.rolevo.getLeaderFinish());
		assertEquals(1, game.rolevo.getMissionlistIng().size());
		System.out.println("MISSION " + game.rolevo.getMissionlistIng().get(0).getName());
	}
}
