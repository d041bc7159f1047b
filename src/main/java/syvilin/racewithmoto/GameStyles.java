/*
 * Builds a fixed catalogue of 34 obstacle layouts, each a HurdleStyles object filled by
 * initHurdles3dStyles through one setStyleName call followed by a series of addChars calls, each
 * of which passes a column, a row, an item code and a direction code taken from the constant
 * groups below. Slots 0 to 14 are tagged EASY, 15 to 28 MEDIUM and 29 to 33 HARD, and every layout
 * ends with an EP entry at COL0, ROW9, DOWN. StyleObj is the public array the layouts live in, and
 * nullObjects clears its slots, so initHurdles3dStyles has to run before the array is read or
 * nullObjects is called.
 */
package syvilin.racewithmoto;

public class GameStyles
{
	/**
	 * Indexed by layout number; it stays null until initHurdles3dStyles allocates it, and after
	 * nullObjects it keeps its length but every slot is null.
	 */
	public HurdleStyles[] StyleObj;
	/**
	 * Direction codes for the fourth addChars argument; easy layouts pass only DOWN, and wherever
	 * another code appears it is paired with one column: LEFT_MIDDLE only with COL0, MIDDLE_LEFT
	 * and MIDDLE_RIGHT only with COL1, RIGHT_MIDDLE only with COL2.
	 */
	final int DOWN =0,MIDDLE_RIGHT = 1,MIDDLE_LEFT =2, LEFT_MIDDLE=3,RIGHT_MIDDLE=4; 
	/**
	 * Column indexes for the first addChars argument; the layouts use only these three.
	 */
	final int COL0 = 0,COL1 = 1,COL2 = 2;
	/**
	 * Row values are multiples of ten from 10 to 100 rather than 0 to 9, so ROW4 passes 50 and
	 * ROW9, the largest, passes 100; that is the row where each layout places its EP entry.
	 */
	final int ROW0 = 10,ROW1 = 20,ROW2 = 30,ROW3 = 40,ROW4 = 50,ROW5 = 60,ROW6 = 70,ROW7 = 80,ROW8 = 90,ROW9 = 100;
	/**
	 * Item codes for the third addChars argument: vehicles at 0 to 4 with _D counterparts at the
	 * same code plus 6, the EP codes 5, 11 and 12, and star groups at 13 to 15 with _D
	 * counterparts at plus 3. The layouts below pass only codes without the _D suffix, and only EP
	 * among the three EP codes.
	 */
	final int CAR1 = 0 ,CAR2 =1,VAN = 2,JEEP=3,BUS=4, EP1 = 5, CAR1_D = 6,CAR2_D =7,VAN_D = 8,JEEP_D=9,BUS_D=10, EP2 = 11,EP=12
			,STARGRP0=13,STARGRP1=14,STARGRP2=15,STARGRP0_D = 16,STARGRP1_D=17,STARGRP2_D=18;
	/**
	 * Group codes for setStyleName; the catalogue tags its slots with EASY (0), MEDIUM (1) and
	 * HARD (4).
	 */
	final int EASY = 0,MEDIUM=1,FREEZE_BWD = 2,FREEZE_FWD=3,HARD = 4,SLOWSTYLE = 5;
	
	/**
	 * Array length and loop bound for both methods; it must stay at least 34 because
	 * initHurdles3dStyles writes indexes up to 33, and a smaller value would throw
	 * ArrayIndexOutOfBoundsException partway through filling.
	 */
	private int TotalnoOfStyles = 34; 
	/**
	 * Each slot gets its group tag first and its entries after it. Entries are not added in row
	 * order: slot 0 adds VAN at ROW8 before STARGRP0 at ROW3, and slot 31 starts with VAN at ROW8.
	 */
	public void initHurdles3dStyles()
	{
		// A second call replaces the whole array, so the earlier layouts are discarded rather than
		// added to.
		StyleObj = new HurdleStyles[TotalnoOfStyles];  // Create Array Objects
		// Every slot must hold an object before the setStyleName calls below, otherwise the first
		// call on an empty slot throws NullPointerException.
		for (int i = 0;i < TotalnoOfStyles;i++)  // Create Objects
		{
			StyleObj[i] = new HurdleStyles();  // create Objects Of class Style Objects
		}
		
		// Easy Style
		
		StyleObj[0].setStyleName(EASY);
		// Slot 0 as a worked case: four vehicles in columns 0, 2, 1 and 2 at row values 10, 50, 70
		// and 90, two star groups at (COL0, 40) and (COL2, 70), and EP at (COL0, 100), all with
		// direction DOWN.
		StyleObj[0].addChars(COL0, ROW0, BUS,DOWN);
		StyleObj[0].addChars(COL2, ROW4, JEEP,DOWN);
		StyleObj[0].addChars(COL1, ROW6, CAR2,DOWN);
		StyleObj[0].addChars(COL2, ROW8, VAN,DOWN);
		StyleObj[0].addChars(COL0, ROW3, STARGRP0,DOWN);
		// A star group can share a row with a vehicle as long as the column differs, as here at
		// row value 70 with CAR2 in COL1 and STARGRP1 in COL2.
		StyleObj[0].addChars(COL2, ROW6, STARGRP1,DOWN);
		StyleObj[0].addChars(COL0, ROW9, EP,DOWN);
		
		// Slot 1 places only three vehicles, the fewest of any easy layout; the other easy slots
		// place four or five.
		StyleObj[1].setStyleName(EASY);
		StyleObj[1].addChars(COL0, ROW2, CAR1,DOWN);
		StyleObj[1].addChars(COL1, ROW4, VAN,DOWN);
		StyleObj[1].addChars(COL1, ROW8, CAR2,DOWN);
		StyleObj[1].addChars(COL0, ROW0, STARGRP0,DOWN);
		StyleObj[1].addChars(COL1, ROW6, STARGRP1,DOWN);
		StyleObj[1].addChars(COL0, ROW9, EP,DOWN);
		
		StyleObj[2].setStyleName(EASY);
		StyleObj[2].addChars(COL1, ROW0, VAN,DOWN);
		StyleObj[2].addChars(COL1, ROW4, CAR1,DOWN);
		StyleObj[2].addChars(COL2, ROW7, JEEP,DOWN);
		StyleObj[2].addChars(COL1, ROW8, CAR2,DOWN);
		StyleObj[2].addChars(COL1, ROW2, STARGRP0,DOWN);
		StyleObj[2].addChars(COL1, ROW6, STARGRP1,DOWN);
		StyleObj[2].addChars(COL0, ROW9, EP,DOWN);
		
		StyleObj[3].setStyleName(EASY);
		StyleObj[3].addChars(COL1, ROW0, CAR1,DOWN);
		StyleObj[3].addChars(COL1, ROW4, BUS,DOWN);
		StyleObj[3].addChars(COL0, ROW7, JEEP,DOWN);
		StyleObj[3].addChars(COL2, ROW8, CAR2,DOWN);
		StyleObj[3].addChars(COL1, ROW2, STARGRP0,DOWN);
		StyleObj[3].addChars(COL1, ROW8, STARGRP1,DOWN);
		StyleObj[3].addChars(COL0, ROW9, EP,DOWN);
		
		StyleObj[4].setStyleName(EASY);
		StyleObj[4].addChars(COL0, ROW1, JEEP,DOWN);
		StyleObj[4].addChars(COL2, ROW3, CAR1,DOWN);
		StyleObj[4].addChars(COL1, ROW5, BUS,DOWN);
		StyleObj[4].addChars(COL0, ROW8, CAR2,DOWN);
		StyleObj[4].addChars(COL2, ROW0, STARGRP0,DOWN);
		StyleObj[4].addChars(COL0, ROW6, STARGRP1,DOWN);
		StyleObj[4].addChars(COL0, ROW9, EP,DOWN);
		
		StyleObj[5].setStyleName(EASY);
		StyleObj[5].addChars(COL1, ROW0, CAR2,DOWN);
		StyleObj[5].addChars(COL0, ROW4, VAN,DOWN);
		StyleObj[5].addChars(COL2, ROW5, CAR1,DOWN);
		StyleObj[5].addChars(COL1, ROW7, JEEP,DOWN);
		StyleObj[5].addChars(COL0, ROW2, STARGRP0,DOWN);
		StyleObj[5].addChars(COL2, ROW8, STARGRP1,DOWN);
		StyleObj[5].addChars(COL0, ROW9, EP,DOWN);
		
		StyleObj[6].setStyleName(EASY);
		StyleObj[6].addChars(COL2, ROW0, CAR2,DOWN);
		StyleObj[6].addChars(COL1, ROW2, CAR1,DOWN);
		StyleObj[6].addChars(COL0, ROW3, BUS,DOWN);
		StyleObj[6].addChars(COL1, ROW6, JEEP,DOWN);
		StyleObj[6].addChars(COL2, ROW7, VAN,DOWN);
		StyleObj[6].addChars(COL1, ROW0, STARGRP0,DOWN);
		StyleObj[6].addChars(COL1, ROW4, STARGRP1,DOWN);
		// Slots 6 to 12 and 14 add this third star group, STARGRP2; the other easy slots use only
		// STARGRP0 and STARGRP1.
		StyleObj[6].addChars(COL1, ROW8, STARGRP2,DOWN);
		StyleObj[6].addChars(COL0, ROW9, EP,DOWN);
		
		StyleObj[7].setStyleName(EASY);
		StyleObj[7].addChars(COL0, ROW0, VAN,DOWN);
		StyleObj[7].addChars(COL1, ROW2, BUS,DOWN);
		StyleObj[7].addChars(COL0, ROW4, CAR1,DOWN);
		StyleObj[7].addChars(COL1, ROW6, CAR2,DOWN);
		StyleObj[7].addChars(COL2, ROW7, JEEP,DOWN);
		StyleObj[7].addChars(COL0, ROW2, STARGRP1,DOWN);
		StyleObj[7].addChars(COL2, ROW5, STARGRP0,DOWN);
		StyleObj[7].addChars(COL1, ROW8, STARGRP2,DOWN);
		StyleObj[7].addChars(COL0, ROW9, EP,DOWN);
		
		StyleObj[8].setStyleName(EASY);
		StyleObj[8].addChars(COL0, ROW0, CAR1,DOWN);
		StyleObj[8].addChars(COL1, ROW2, VAN,DOWN);
		StyleObj[8].addChars(COL2, ROW4, JEEP,DOWN);
		StyleObj[8].addChars(COL1, ROW6, BUS,DOWN);
		StyleObj[8].addChars(COL0, ROW8, CAR2,DOWN);
		StyleObj[8].addChars(COL1, ROW0, STARGRP0,DOWN);
		StyleObj[8].addChars(COL0, ROW4, STARGRP1,DOWN);
		StyleObj[8].addChars(COL2, ROW6, STARGRP2,DOWN);
		StyleObj[8].addChars(COL0, ROW9, EP,DOWN);
		
		StyleObj[9].setStyleName(EASY);
		StyleObj[9].addChars(COL2, ROW0, CAR2,DOWN);
		StyleObj[9].addChars(COL1, ROW2, JEEP,DOWN);
		StyleObj[9].addChars(COL0, ROW4, VAN,DOWN);
		StyleObj[9].addChars(COL2, ROW6, BUS,DOWN);
		StyleObj[9].addChars(COL0, ROW8, CAR1,DOWN);
		StyleObj[9].addChars(COL1, ROW1, STARGRP0,DOWN);
		StyleObj[9].addChars(COL2, ROW4, STARGRP1,DOWN);
		StyleObj[9].addChars(COL0, ROW6, STARGRP2,DOWN);
		StyleObj[9].addChars(COL0, ROW9, EP,DOWN);
		
		StyleObj[10].setStyleName(EASY);
		StyleObj[10].addChars(COL2, ROW0, CAR2,DOWN);
		StyleObj[10].addChars(COL0, ROW2, JEEP,DOWN);
		StyleObj[10].addChars(COL1, ROW4, VAN,DOWN);
		StyleObj[10].addChars(COL2, ROW6, BUS,DOWN);
		StyleObj[10].addChars(COL1, ROW8, CAR1,DOWN);
		StyleObj[10].addChars(COL1, ROW1, STARGRP0,DOWN);
		StyleObj[10].addChars(COL0, ROW6, STARGRP1,DOWN);
		StyleObj[10].addChars(COL2, ROW8, STARGRP2,DOWN);
		StyleObj[10].addChars(COL0, ROW9, EP,DOWN);
		
		StyleObj[11].setStyleName(EASY);
		StyleObj[11].addChars(COL0, ROW0, CAR1,DOWN);
		StyleObj[11].addChars(COL1, ROW2, CAR2,DOWN);
		StyleObj[11].addChars(COL0, ROW4, BUS,DOWN);
		StyleObj[11].addChars(COL2, ROW6, JEEP,DOWN);
		StyleObj[11].addChars(COL0, ROW8, VAN,DOWN);
		StyleObj[11].addChars(COL0, ROW2, STARGRP0,DOWN);
		StyleObj[11].addChars(COL1, ROW4, STARGRP1,DOWN);
		StyleObj[11].addChars(COL2, ROW8, STARGRP2,DOWN);
		StyleObj[11].addChars(COL0, ROW9, EP,DOWN);
		
		StyleObj[12].setStyleName(EASY);
		StyleObj[12].addChars(COL2, ROW0, VAN,DOWN);
		StyleObj[12].addChars(COL0, ROW1, JEEP,DOWN);
		StyleObj[12].addChars(COL0, ROW4, CAR1,DOWN);
		StyleObj[12].addChars(COL1, ROW6, BUS,DOWN);
		StyleObj[12].addChars(COL1, ROW8, CAR2,DOWN);
		StyleObj[12].addChars(COL1, ROW2, STARGRP0,DOWN);
		StyleObj[12].addChars(COL0, ROW6, STARGRP1,DOWN);
		StyleObj[12].addChars(COL2, ROW8, STARGRP2,DOWN);
		StyleObj[12].addChars(COL0, ROW9, EP,DOWN);
		
		StyleObj[13].setStyleName(EASY);
		StyleObj[13].addChars(COL1, ROW0, CAR1,DOWN);
		StyleObj[13].addChars(COL0, ROW1, JEEP,DOWN);
		StyleObj[13].addChars(COL2, ROW3, CAR2,DOWN);
		StyleObj[13].addChars(COL0, ROW5, VAN,DOWN);
		StyleObj[13].addChars(COL1, ROW8, BUS,DOWN);
		StyleObj[13].addChars(COL1, ROW4, STARGRP0,DOWN);
		StyleObj[13].addChars(COL2, ROW7, STARGRP1,DOWN);
		StyleObj[13].addChars(COL0, ROW9, EP,DOWN);
		
		StyleObj[14].setStyleName(EASY);
		StyleObj[14].addChars(COL2, ROW0, CAR1,DOWN);
		StyleObj[14].addChars(COL1, ROW2, CAR2,DOWN);
		StyleObj[14].addChars(COL2, ROW4, BUS,DOWN);
		StyleObj[14].addChars(COL1, ROW5, VAN,DOWN);
		StyleObj[14].addChars(COL0, ROW7, JEEP,DOWN);
		StyleObj[14].addChars(COL1, ROW0, STARGRP0,DOWN);
		StyleObj[14].addChars(COL0, ROW5, STARGRP1,DOWN);
		StyleObj[14].addChars(COL2, ROW8, STARGRP2,DOWN);
		StyleObj[14].addChars(COL0, ROW9, EP,DOWN);
		
		// Medium Style
		StyleObj[15].setStyleName(MEDIUM);
			
			// Unlike the easy slots, each medium layout gives one or two vehicles a direction
			// other than DOWN; here VAN at COL0, row value 90, passes LEFT_MIDDLE.
			StyleObj[15].addChars(COL2, ROW1, CAR1,DOWN);
			StyleObj[15].addChars(COL1, ROW2, STARGRP0,DOWN);
			StyleObj[15].addChars(COL1, ROW4, BUS,DOWN);
			StyleObj[15].addChars(COL1, ROW7, STARGRP1,DOWN);
			StyleObj[15].addChars(COL0, ROW8, VAN,LEFT_MIDDLE);
			StyleObj[15].addChars(COL0, ROW9, EP,DOWN);
			
		StyleObj[16].setStyleName(MEDIUM);
			
		StyleObj[16].addChars(COL1, ROW0, STARGRP0,DOWN);
		StyleObj[16].addChars(COL1, ROW1, CAR2,MIDDLE_LEFT);
		StyleObj[16].addChars(COL0, ROW5, VAN,DOWN);
		StyleObj[16].addChars(COL1, ROW6, STARGRP1,DOWN);
		StyleObj[16].addChars(COL2, ROW8, JEEP,DOWN);
		StyleObj[16].addChars(COL0, ROW9, EP,DOWN);

		StyleObj[17].setStyleName(MEDIUM);
		StyleObj[17].addChars(COL2, ROW0, CAR2,DOWN);
		StyleObj[17].addChars(COL0, ROW4, CAR1,LEFT_MIDDLE);
		StyleObj[17].addChars(COL2, ROW7, BUS,DOWN);
		StyleObj[17].addChars(COL2, ROW4, STARGRP0,DOWN);
		StyleObj[17].addChars(COL0, ROW8, STARGRP1,DOWN);
		StyleObj[17].addChars(COL0, ROW9, EP,DOWN);
			
			
		
		StyleObj[18].setStyleName(MEDIUM);
		StyleObj[18].addChars(COL1, ROW0, BUS,DOWN);
		StyleObj[18].addChars(COL1, ROW5, VAN,DOWN);
		StyleObj[18].addChars(COL1, ROW8, JEEP,MIDDLE_RIGHT);
		StyleObj[18].addChars(COL0, ROW3, STARGRP0,DOWN);
		StyleObj[18].addChars(COL1, ROW7, STARGRP1,DOWN);
		StyleObj[18].addChars(COL0, ROW9, EP,DOWN);
			
		
		StyleObj[19].setStyleName(MEDIUM);
		StyleObj[19].addChars(COL2, ROW2, JEEP,DOWN);
		StyleObj[19].addChars(COL0, ROW4, VAN,DOWN);
		StyleObj[19].addChars(COL1, ROW8, CAR2,MIDDLE_RIGHT);
		StyleObj[19].addChars(COL1, ROW0, STARGRP0,DOWN);
		StyleObj[19].addChars(COL2, ROW6, STARGRP1,DOWN);
		StyleObj[19].addChars(COL0, ROW9, EP,DOWN);
			
			
		
		StyleObj[20].setStyleName(MEDIUM);
		StyleObj[20].addChars(COL0, ROW0, CAR1,LEFT_MIDDLE);
		StyleObj[20].addChars(COL1, ROW3, JEEP,DOWN);
		StyleObj[20].addChars(COL0, ROW5, CAR2,DOWN);
		StyleObj[20].addChars(COL2, ROW7, BUS,DOWN);
		StyleObj[20].addChars(COL0, ROW2, STARGRP0,DOWN);
		StyleObj[20].addChars(COL0, ROW8, STARGRP1,DOWN);
		StyleObj[20].addChars(COL0, ROW9, EP,DOWN);
			
		
		StyleObj[21].setStyleName(MEDIUM);
		StyleObj[21].addChars(COL1, ROW0, VAN,MIDDLE_LEFT);
		StyleObj[21].addChars(COL1, ROW4, JEEP,DOWN);
		StyleObj[21].addChars(COL1, ROW6, CAR2,DOWN);
		StyleObj[21].addChars(COL1, ROW2, STARGRP0,DOWN);
		StyleObj[21].addChars(COL1, ROW8, STARGRP1,DOWN);
		StyleObj[21].addChars(COL0, ROW9, EP,DOWN);
				
			
	
		StyleObj[22].setStyleName(MEDIUM);
		StyleObj[22].addChars(COL0, ROW0, JEEP,DOWN);
		StyleObj[22].addChars(COL1, ROW3, BUS,DOWN);
		StyleObj[22].addChars(COL1, ROW5, CAR1,MIDDLE_RIGHT);
		StyleObj[22].addChars(COL1, ROW7, CAR2,DOWN);
		StyleObj[22].addChars(COL1, ROW1, STARGRP0,DOWN);
		StyleObj[22].addChars(COL2, ROW8, STARGRP1,DOWN);
		StyleObj[22].addChars(COL0, ROW9, EP,DOWN);

			
	
		StyleObj[23].setStyleName(MEDIUM);
		StyleObj[23].addChars(COL1, ROW2, CAR1,DOWN);
		StyleObj[23].addChars(COL0, ROW3, BUS,DOWN);
		// Slot 23 is one of the medium layouts with two non-DOWN vehicles: JEEP in COL2 at row
		// value 60 with RIGHT_MIDDLE and VAN in COL0 at row value 80 with LEFT_MIDDLE, each
		// direction matching the column pairing kept across the file.
		StyleObj[23].addChars(COL2, ROW5, JEEP,RIGHT_MIDDLE);
		StyleObj[23].addChars(COL2, ROW6, CAR2,DOWN);
		StyleObj[23].addChars(COL0, ROW7, VAN,LEFT_MIDDLE);
		StyleObj[23].addChars(COL1, ROW0, STARGRP0,DOWN);
		StyleObj[23].addChars(COL1, ROW4, STARGRP1,DOWN);
		StyleObj[23].addChars(COL2, ROW8, STARGRP2,DOWN);
		StyleObj[23].addChars(COL0, ROW9, EP,DOWN);
		
			StyleObj[24].setStyleName(MEDIUM);
				
			StyleObj[24].addChars(COL0, ROW0, VAN,LEFT_MIDDLE);
			StyleObj[24].addChars(COL1, ROW2, BUS,DOWN);
			StyleObj[24].addChars(COL0, ROW4, CAR1,DOWN);
			StyleObj[24].addChars(COL2, ROW6, JEEP,DOWN);
			StyleObj[24].addChars(COL0, ROW8, CAR2,LEFT_MIDDLE);
			StyleObj[24].addChars(COL0, ROW2, STARGRP0,DOWN);
			StyleObj[24].addChars(COL1, ROW4, STARGRP1,DOWN);
			StyleObj[24].addChars(COL2, ROW8, STARGRP2,DOWN);
			StyleObj[24].addChars(COL0, ROW9, EP,DOWN);
				

			StyleObj[25].setStyleName(MEDIUM);
			StyleObj[25].addChars(COL2, ROW1, BUS,DOWN);
			StyleObj[25].addChars(COL1, ROW3, JEEP,DOWN);
			StyleObj[25].addChars(COL0, ROW5, CAR1,LEFT_MIDDLE);
			StyleObj[25].addChars(COL1, ROW6, CAR2,MIDDLE_RIGHT);
			StyleObj[25].addChars(COL1, ROW8, VAN,DOWN);
			StyleObj[25].addChars(COL1, ROW1, STARGRP0,DOWN);
			StyleObj[25].addChars(COL2, ROW4, STARGRP1,DOWN);
			StyleObj[25].addChars(COL0, ROW7, STARGRP2,DOWN);
			StyleObj[25].addChars(COL0, ROW9, EP,DOWN);

		
			StyleObj[26].setStyleName(MEDIUM);
			StyleObj[26].addChars(COL2, ROW0, CAR2,DOWN);
			StyleObj[26].addChars(COL0, ROW1, CAR1,DOWN);
			StyleObj[26].addChars(COL0, ROW4, VAN,LEFT_MIDDLE);
			StyleObj[26].addChars(COL2, ROW6, JEEP,DOWN);
			StyleObj[26].addChars(COL1, ROW8, BUS,DOWN);
			StyleObj[26].addChars(COL1, ROW2, STARGRP0,DOWN);
			StyleObj[26].addChars(COL0, ROW6, STARGRP1,DOWN);
			StyleObj[26].addChars(COL2, ROW8, STARGRP2,DOWN);
			StyleObj[26].addChars(COL0, ROW9, EP,DOWN);

		
			StyleObj[27].setStyleName(MEDIUM);
			StyleObj[27].addChars(COL2, ROW0, CAR2,DOWN);
			StyleObj[27].addChars(COL0, ROW2, JEEP,LEFT_MIDDLE);
			StyleObj[27].addChars(COL1, ROW4, VAN,MIDDLE_LEFT);
			StyleObj[27].addChars(COL2, ROW6, BUS,DOWN);
			StyleObj[27].addChars(COL1, ROW8, CAR1,DOWN);
			StyleObj[27].addChars(COL1, ROW1, STARGRP0,DOWN);
			StyleObj[27].addChars(COL0, ROW6, STARGRP1,DOWN);
			StyleObj[27].addChars(COL2, ROW8, STARGRP2,DOWN);
			StyleObj[27].addChars(COL0, ROW9, EP,DOWN);
		

			StyleObj[28].setStyleName(MEDIUM);
			StyleObj[28].addChars(COL0, ROW0, BUS,DOWN);
			StyleObj[28].addChars(COL1, ROW2, JEEP,MIDDLE_RIGHT);
			StyleObj[28].addChars(COL2, ROW4, CAR1,DOWN);
			StyleObj[28].addChars(COL1, ROW5, CAR2,DOWN);
			StyleObj[28].addChars(COL0, ROW7, VAN,LEFT_MIDDLE);
			StyleObj[28].addChars(COL1, ROW0, STARGRP0,DOWN);
			StyleObj[28].addChars(COL0, ROW5, STARGRP1,DOWN);
			StyleObj[28].addChars(COL2, ROW8, STARGRP2,DOWN);
			StyleObj[28].addChars(COL0, ROW9, EP,DOWN);
			
			// Hard Style
			StyleObj[29].setStyleName(HARD);
			// Hard layouts carry fewer star groups than the easy and medium ones, which all have
			// at least two: slots 29, 31 and 32 have one, slot 30 has two and slot 33 has none.
			StyleObj[29].addChars(COL1, ROW0, CAR1,DOWN);
			StyleObj[29].addChars(COL2, ROW1, CAR2,DOWN);
			StyleObj[29].addChars(COL2, ROW5, BUS,DOWN);
			StyleObj[29].addChars(COL2, ROW7, VAN,RIGHT_MIDDLE);
			StyleObj[29].addChars(COL1, ROW8, JEEP,MIDDLE_LEFT);
			StyleObj[29].addChars(COL1, ROW5, STARGRP0,DOWN);
			StyleObj[29].addChars(COL0, ROW9, EP,DOWN);
			
			StyleObj[30].setStyleName(HARD);
			StyleObj[30].addChars(COL2, ROW0, JEEP,RIGHT_MIDDLE);
			StyleObj[30].addChars(COL0, ROW2, BUS,DOWN);
			StyleObj[30].addChars(COL0, ROW4, CAR1,LEFT_MIDDLE);
			StyleObj[30].addChars(COL2, ROW7, VAN,DOWN);
			StyleObj[30].addChars(COL0, ROW8, CAR2,DOWN);
			StyleObj[30].addChars(COL1, ROW2, STARGRP0,DOWN);
			StyleObj[30].addChars(COL1, ROW6, STARGRP1,DOWN);
			StyleObj[30].addChars(COL0, ROW9, EP,DOWN);
			
			StyleObj[31].setStyleName(HARD);
			// Slots 31 and 32 each put two vehicles on the same row, ROW5 (value 60), in COL2 and
			// COL0, with one of the pair given a non-DOWN direction; slot 31 also places a turning
			// JEEP and STARGRP0 together at ROW0.
			StyleObj[31].addChars(COL1, ROW8, VAN,DOWN);
			StyleObj[31].addChars(COL1, ROW0, JEEP,MIDDLE_RIGHT);
			StyleObj[31].addChars(COL2, ROW5, CAR1,RIGHT_MIDDLE);
			StyleObj[31].addChars(COL0, ROW5, CAR2,DOWN);
			StyleObj[31].addChars(COL0, ROW0, STARGRP0,DOWN);
			StyleObj[31].addChars(COL0, ROW9, EP,DOWN);
			
			StyleObj[32].setStyleName(HARD);
			StyleObj[32].addChars(COL1, ROW8, CAR1,MIDDLE_LEFT);
			StyleObj[32].addChars(COL1, ROW0, VAN,DOWN);
			StyleObj[32].addChars(COL2, ROW5, JEEP,DOWN);
			StyleObj[32].addChars(COL0, ROW5, CAR2,LEFT_MIDDLE);
			StyleObj[32].addChars(COL2, ROW0, STARGRP0,DOWN);
			StyleObj[32].addChars(COL0, ROW9, EP,DOWN);
		
			StyleObj[33].setStyleName(HARD);
			// Slot 33 holds five vehicles and the EP entry and no star group entry at all.
			StyleObj[33].addChars(COL0, ROW0, CAR2,DOWN);
			StyleObj[33].addChars(COL0, ROW1, JEEP,LEFT_MIDDLE);
			StyleObj[33].addChars(COL2, ROW8, VAN,DOWN);
			StyleObj[33].addChars(COL0, ROW6, BUS,DOWN);
			StyleObj[33].addChars(COL2, ROW4, CAR1,RIGHT_MIDDLE);
			StyleObj[33].addChars(COL0, ROW9, EP,DOWN);
	
	}
	// set all Objects to null;
	public void nullObjects()
	{
		// Set All the l objects to null
		for (int i = 0;i < TotalnoOfStyles;i++)
		{
			// Requires initHurdles3dStyles to have run first, since with StyleObj still null the
			// loop throws NullPointerException at index 0. Only the slots are cleared, so
			// StyleObj.length still reads 34 and every element reads null until
			// initHurdles3dStyles builds a new array.
			if (StyleObj[i] != null)
				StyleObj[i] = null; 
		}
	}
	
}
