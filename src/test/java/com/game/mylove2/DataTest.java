/*
 * Checks the game's data tables and rules through MyLoveApplication and the value objects, and
 * checks that saves load back. play moves every saved field away from a fresh game. state and
 * extras turn the saved fields into strings, with extras holding only the later format's fields,
 * so a single string comparison covers a whole save. roleLength parses a role out of a save's
 * bytes to learn where it ends, which lets a test cut an older-format file from a newer save. The
 * rule tests call InitGame and then the application's trigger and check methods directly, with no
 * screen.
 */
package com.game.mylove2;

import static org.junit.Assert.*;

import com.game.vo.BaseData;
import com.game.vo.DialogVO;
import com.game.vo.DicVO;
import com.game.vo.GirlVO;
import com.game.vo.ItemVO;
import com.game.vo.MissionVO;
import com.game.vo.RoleVO;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's data, its rules, and a save that loads back whole. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

	@Test
	public void saveGameLoadsBackWholeWithLoadGame2() {
		MyLoveApplication app = GameTestSupport.app();
		// play starts from InitGame and returns the state it began from.
		String fresh = play(app);
		String played = state(app) + extras(app);
		app.SaveGame();
		assertTrue(app.LoadGame2());
		// Every saved field compares equal after a save and a LoadGame2.
		assertEquals(played, state(app) + extras(app));
		// Guards against a trivial pass: play must have changed something the save holds.
		assertNotEquals(fresh, played);
	}

	@Test
	public void loadGameReadsTheOlderSaveWithoutTheLaterFields() throws Exception {
		MyLoveApplication app = GameTestSupport.app();
		app.InitGame();
		// Captured before play, these are the later-format fields a fresh game has.
		String freshExtras = extras(app);
		play(app);
		String played = state(app);
		app.SaveGame();
		// savemy1.love holds the same, with the role in format 0 (the fields up to the mission lists)
		byte[] save = Files.readAllBytes(app.getFileStreamPath("savemy3.love").toPath());
		// role1 is the role's length in format 1, i.e. where the rest of the save begins after the
		// header.
		int role1 = roleLength(save, 1);
		try (OutputStream old = app.openFileOutput("savemy1.love", 0)) {
			// The format-0 fields come first in the role, so its first roleLength(save, 0) bytes
			// after the header are a whole format-0 role; no version header is written.
			old.write(save, 4, roleLength(save, 0));
			// Then everything after the format-1 role, from offset 4 + role1 to the end.
			old.write(save, 4 + role1, save.length - 4 - role1);
		}
		assertTrue(app.LoadGame());
		assertEquals(played, state(app));
		// The older file holds no later fields, so after LoadGame they must equal those of a fresh
		// game.
		assertEquals(freshExtras, extras(app)); // as a new game has them: a null login time would stop the next save
	}

	@Test
	public void withNoSaveFileBothLoadsFailIntoAFreshGame() {
		MyLoveApplication app = GameTestSupport.app();
		app.InitGame();
		String fresh = state(app) + extras(app);
		play(app);
		// With no save file the load reports false, and the state is asserted to equal that of a
		// fresh game, undoing what play changed.
		assertFalse(app.LoadGame2());
		assertEquals(fresh, state(app) + extras(app));
		// Play again so the second load also has changes it must wipe.
		play(app);
		assertFalse(app.LoadGame());
		assertEquals(fresh, state(app) + extras(app));
	}

	@Test
	public void baseDataTablesAndLookups() {
		MyLoveApplication app = GameTestSupport.app();
		// Date 120 picks work 1 and 121 picks work 2, so the step lies between them; 5000 picks
		// work 4.
		assertEquals(1, BaseData.getWorkData(120).id);
		assertEquals(2, BaseData.getWorkData(121).id);
		assertEquals(4, BaseData.getWorkData(5000).id);
		assertEquals(6, BaseData.getStudyData(2, 181).id);
		assertEquals(16, BaseData.getStudyData(4, 1720).id);
		assertEquals(3, BaseData.bedData.length);
		assertEquals(0, BaseData.bedData[0].getPrice());
		assertEquals("200金币", BaseData.bedData[1].getPricedesc());
		// every item type at every star, its own seq, dearer with each star
		Set<Integer> seqs = new HashSet<Integer>();
		// 12 types by 9 stars makes 108 items keyed "type_star", each also found by its seq.
		for (int type = 1; type <= 12; type++) {
			for (int star = 1; star <= 9; star++) {
				ItemVO item = BaseData.baseitemlist.get(type + "_" + star);
				assertSame(item, BaseData.getItemIdBySeq(item.seq));
				assertTrue(seqs.add(item.seq));
				assertTrue(item.addtype >= 1 && item.addtype <= 4);
				// Each star must cost strictly more than the star below it in the same type.
				assertTrue(star == 1 || item.price > BaseData.baseitemlist.get(type + "_" + (star - 1)).price);
			}
		}
		// Seq 0 belongs to no item, so the lookup gives null.
		assertNull(BaseData.getItemIdBySeq(0));
		// love-guide tiers 1 to 3, two or more each, letters and favour rising by tier
		TreeMap<Integer, List<DicVO>> tiers = new TreeMap<Integer, List<DicVO>>();
		for (DicVO dic : BaseData.diclist) {
			assertSame(dic, BaseData.getDicById(dic.getId()));
			// TreeMap keeps the tier keys sorted, so its key set can be compared with [1, 2, 3].
			tiers.computeIfAbsent(dic.getType(), t -> new ArrayList<DicVO>()).add(dic);
		}
		assertEquals(Arrays.asList(1, 2, 3), new ArrayList<Integer>(tiers.keySet()));
		for (int t = 1; t <= 3; t++) {
			assertTrue(tiers.get(t).size() >= 2);
			DicVO low = tiers.get(t).get(0);
			// The first entry of each tier is compared with the first entry of the tier below.
			assertTrue(t == 1 || low.getNeedletter() > tiers.get(t - 1).get(0).getNeedletter());
			assertTrue(t == 1 || low.getAddFavor() > tiers.get(t - 1).get(0).getAddFavor());
		}
		assertNull(BaseData.getDicById(99));
	}

	@Test
	public void triggerDialogFollowsChapterPlaceChainAndMissions() {
		MyLoveApplication app = GameTestSupport.app();
		app.InitGame();
		RoleVO role = app.getRole();
		// triggerDialog takes a place and gives its next dialog, or null when none is due.
		assertNull(app.triggerDialog(2)); // 高怡's park dialog comes after her cinema one
		DialogVO first = app.triggerDialog(1);
		assertEquals(1, first.getId());
		// Status 1 marks a dialog as triggered.
		assertEquals(1, first.getStatus());
		assertNull(app.triggerDialog(1)); // shown once; 瑾萱's cinema dialog is another chapter's
		assertEquals(2, app.triggerDialog(2).getId());
		assertNull(app.triggerDialog(3)); // waits on mission 2 completed
		role.addMissionIng(app.missions.get(2));
		role.addGold(2000);
		// 1000 starting gold plus 2000 meets mission 2's 3000 once checkMission runs.
		app.checkMission();
		assertEquals(3, app.triggerDialog(3).getId());
		assertNull(app.triggerDialog(4)); // waits on mission 4 in progress
		role.addMissionIng(app.missions.get(4));
		assertEquals(4, app.triggerDialog(4).getId());
		role.setChapter(2);
		// In chapter 2 the cinema gives dialog 11, i.e. 5 × 2 + 1.
		assertEquals(11, app.triggerDialog(1).getId());
		// Place 0 has no dialog.
		assertNull(app.triggerDialog(0));
	}

	@Test
	public void missionsFinishOnTheirNeedAndBringTheNextOne() {
		MyLoveApplication app = GameTestSupport.app();
		app.InitGame();
		RoleVO role = app.getRole();
		MissionVO gold = app.missions.get(2), looks = app.missions.get(3), shirt = app.missions.get(6);
		role.addMissionIng(gold);
		app.checkMission();
		assertEquals(0, gold.getStatus()); // 1000 of 3000
		role.addGold(2000);
		app.checkMission();
		assertEquals(2, gold.getStatus());
		// Finishing mission 2 puts its successor, mission 3, at the head of the in-progress list
		// and flags it as new.
		assertSame(looks, role.getMissionlistIng().get(0));
		assertEquals(1, role.getShownewmission());
		assertEquals(3, role.getNewmissionid());
		role.setColor(24);
		app.checkMission();
		assertEquals(0, looks.getStatus()); // looks 24 of 26
		role.addItem(BaseData.getItemIdBySeq(505)); // +10% looks: 26
		app.checkMission();
		assertEquals(2, looks.getStatus());
		role.addMissionIng(shirt);
		app.checkMission();
		assertEquals(0, shirt.getStatus()); // needs a shirt ★1 or better
		role.addItem(BaseData.getItemIdBySeq(102));
		app.checkMission();
		assertEquals(2, shirt.getStatus());

		MissionVO mall = app.missions.get(4), cinema = app.missions.get(1);
		role.addMissionIng(mall);
		role.addMissionIng(cinema);
		// Scene 9 and dialog 2 match neither mission, so both stay at status 0.
		app.checkSceneMission(9);
		app.checkDialogMission(2);
		assertEquals(0, mall.getStatus());
		assertEquals(0, cinema.getStatus());
		// Scene 10 finishes the mall mission and dialog 1 the cinema mission.
		app.checkSceneMission(10);
		app.checkDialogMission(1);
		assertEquals(2, mall.getStatus());
		assertEquals(2, cinema.getStatus());
		assertEquals(1, role.getMissionlistIng().stream().filter(m -> m.getId() == 2).count()); // 1's next, already there
	}

	@Test
	public void roleRestWorkStudyItemsAndHandIn() {
		MyLoveApplication app = GameTestSupport.app();
		app.InitGame();
		RoleVO role = app.getRole();
		role.setCurThew(50);
		String[] rest = role.relax(1);
		// The paid rest costs 200 of 1000 gold and restores 50 thew, bringing it to 100 without
		// moving the date.
		assertEquals("金币 - 200  恢复50体力", rest[0]);
		assertEquals(800, role.getGold());
		assertEquals(100, role.getCurThew());
		assertEquals(1, role.getDate());
		role.setCurThew(90);
		// The free rest brings 90 up to 100, so only 10 is shown.
		assertEquals("  恢复10体力", role.relax(0)[0]);

		String[] work = role.updateData(BaseData.getWorkData(role.getDate()), 2);
		// Work costs 20 of 100 thew, leaving 80, and pays 1000: 800 + 1000 = 1800.
		assertEquals("体力 - 20", work[0]);
		assertTrue(work[1].startsWith("金币 + 1000"));
		assertEquals(1800, role.getGold());
		assertEquals(80, role.getCurThew());
		String[] study = role.updateData(BaseData.getStudyData(1, role.getDate()), 1);
		// Study costs 30 thew and 600 gold, 1800 − 600 = 1200, and raises looks from 20 to 22.
		assertTrue(study[0].startsWith("体力 - 30  金币 - 600"));
		assertEquals("外貌 + 2", study[1]);
		assertEquals(22, role.getAttvalue(1));
		assertEquals(1200, role.getGold());

		role.addItem(BaseData.getItemIdBySeq(101));
		role.addItem(BaseData.getItemIdBySeq(103)); // replaces the shirt ★1
		role.addItem(BaseData.getItemIdBySeq(201));
		// Seq 103 takes the place of 101 in the same slot, so seq 103 and seq 201 are the two
		// items left.
		assertEquals(2, role.getItemList().size());
		assertEquals(1, role.getRoleItem(1).count);
		assertEquals(6, role.getColoradd());
		assertEquals(2, role.getTalentadd());
		// 22 × 1.06 = 23.32, kept as 23.
		assertEquals(23, role.getAttvalue(1)); // 22 * 106%

		MissionVO cinema = app.missions.get(1);
		assertEquals("", role.completeMission(cinema)); // not taken: nothing paid
		assertEquals(1200, role.getGold());
		role.addMissionIng(cinema);
		assertEquals("获得金币1000", role.completeMission(cinema));
		assertEquals(2200, role.getGold());
		// Handing in sets status 3 and moves the mission from the in-progress list to the finished
		// list.
		assertEquals(3, cinema.getStatus());
		assertTrue(role.getMissionlistIng().isEmpty());
		assertSame(cinema, role.getMissionlistFinish().get(0));
	}

	/** Changes everything a save holds, as play does; returns the fresh state it started from. */
	static String play(MyLoveApplication app) {
		app.InitGame();
		String fresh = state(app) + extras(app);
		RoleVO role = app.getRole();
		role.setLeaderFinish(1);
		role.setShowHelp(0);
		role.setLuckylibao(1);
		role.addGold(188888); // a gold pack
		// relax(2) is the third kind of rest, next to the 0 and 1 shown above.
		role.relax(2);
		for (int type = 1; type <= 4; type++) {
			// One study of each of the four types, each with its item seq type × 101.
			role.updateData(BaseData.getStudyData(type, 1), 1);
			role.addItem(BaseData.getItemIdBySeq(type * 101));
		}
		role.setMaxitemcount(4);
		role.addMissionIng(app.missions.get(1));
		// Adds the favour of the first choice in the third sentence of the dialog triggered at the
		// cinema.
		app.getGirl(1).addFavor(app.triggerDialog(1).getSentenceList().get(2).getFavor(0));
		// Dialog 1 completes mission 1, so the hand-in below pays.
		app.checkDialogMission(1);
		role.completeMission(app.missions.get(1));
		for (int i = 0; i < 4; i++) {
			role.addLetterchip(i, i + 1);
		}
		role.addLetter(7);
		role.getRoleDicById(3);
		// The status set here is what extras reads back for dic 3.
		role.getRoleDicById(3).setStatus(2);
		role.setChapter(1);
		role.setShouchaonglibao(1);
		role.setRestfree(1);
		role.setDanlianjiangli(1);
		role.setDagongjiangli(1);
		role.setXiuxijiangli(1);
		role.setDaojujiangli(1);
		role.setRenwujiangli(1);
		role.setQinshujiangli(1);
		role.setBaodianjiangli(1);
		role.setLastLoginTime("2001-02-03");
		app.getGirl(1).setStatus(1);
		app.getGirl(2).setStatus2(1);
		app.getGirl(3).setDatacount(2);
		return fresh;
	}

	/** The role's fields of both save formats, the girls, the dialogs' and the missions' statuses. */
	static String state(MyLoveApplication app) {
		RoleVO r = app.getRole();
		// Role fields of both save formats, in a fixed order so two states compare as strings.
		StringBuilder s = new StringBuilder(Arrays.asList(r.getRoleName(), r.getType(), r.getColor(), r.getTalent(),
				r.getCharacter(), r.getNeat(), r.getGold(), r.getColoradd(), r.getTalentadd(), r.getCharacteradd(),
				r.getNeatadd(), r.getDate(), r.getCurweather(), r.getCurlucky(), r.getCurThew(), r.getMaxitemcount(),
				r.getLeaderFinish(), r.getDialogindex(), r.getShownewmission(), r.getNewmissionid(), r.getChapter(),
				r.getShowHelp()).toString());
		for (ItemVO item : r.getItemList()) {
			s.append(" item ").append(Arrays.asList(item.seq, item.type, item.star, item.name, item.desc, item.price,
					item.pricetype, item.addtype, item.addvalue, item.count));
		}
		for (MissionVO m : r.getMissionlistIng()) {
			s.append(" ing ").append(m.getId()).append(':').append(m.getStatus());
		}
		for (MissionVO m : r.getMissionlistFinish()) {
			s.append(" finished ").append(m.getId()).append(':').append(m.getStatus());
		}
		for (int id = 1; id <= 3; id++) {
			GirlVO g = app.getGirl(id);
			s.append(" girl ").append(Arrays.asList(g.getId(), g.getName(), g.getFavor(), g.getCurdialog(),
					g.getStatus(), g.getStatus2(), g.getDatacount()));
		}
		// Dialogs and missions are listed with their statuses, which a save must carry.
		for (DialogVO d : app.dialogMap.values()) {
			s.append(" dialog ").append(d.getId()).append(':').append(d.getStatus());
		}
		for (MissionVO m : app.missions.values()) {
			s.append(" mission ").append(m.getId()).append(':').append(m.getStatus());
		}
		return s.toString();
	}

	/** The role's fields that only the later save format holds. */
	static String extras(MyLoveApplication app) {
		RoleVO r = app.getRole();
		List<Object> s = new ArrayList<Object>(Arrays.asList(r.getLetterCount(), r.getLastLoginTime(),
				r.getShouchaonglibao(), r.getRestfree(), r.getLuckylibao(), r.getDanlianjiangli(), r.getDagongjiangli(),
				r.getXiuxijiangli(), r.getDaojujiangli(), r.getRenwujiangli(), r.getQinshujiangli(),
				r.getBaodianjiangli()));
		for (int i = 0; i < 4; i++) {
			s.add(r.getLetterchipCount(i));
		}
		// "none" when the role holds no dic 3, so both a missing entry and its status compare.
		s.add(r.getRoleDicById(3) == null ? "none" : r.getRoleDicById(3).getStatus());
		return s.toString();
	}

	/** How many bytes of a save (after its version) the role takes in the given format. */
	static int roleLength(byte[] save, int version) {
		// Skips the four version bytes.
		ByteArrayInputStream in = new ByteArrayInputStream(save, 4, save.length - 4);
		// The constructor reads one role from the stream in the given format, consuming exactly
		// its bytes.
		new RoleVO(new DataInputStream(in), version);
		// Bytes consumed are those after the header less those left, e.g. 1000 bytes with 700 left
		// gives 296.
		return save.length - 4 - in.available();
	}
}
