package com.selrenex.WizardsDuel;

import java.util.ArrayList;
import java.util.Random;

/**
 * Controls the right-side player. It picks a spell id and casts it once enough orbs are stored.
 */
public class P2Ai {
	ArrayList<Spell> p1s, p2s;
	Random rand=new Random();
	boolean lastRandom=true;

	Room room;
	Player p;
	
	int nextSpell;
	float dif; //0 is easy, 1 is hard

    public P2Ai(Room r, Player p){
    	room=r;
    	this.p=p;
    	nextSpell=ComboManager.EARTH_WALL;
    	// Difficulty runs from 0 to 1 and changes the orb rate only at the ends. dif 0 gives
    	// orbTime ≈ 1.57 s, dif 0.3 gives ≈ 1.14 s, dif 1 gives ≈ 0.40 s. Values in between keep
    	// the default.
    	dif=calcDif(Integer.parseInt(GameData.get(GameData.AIPREF)), GameData.get(GameData.HISTORY));
    	if(dif<=.3f){
    		p.orbTime=1+(.4f-dif)*10/7;
    	}else if(dif>=.65f){
    		p.orbTime=1-(dif-.65f)*10/5.8f;
    	}
    	System.out.println(dif);
    }
    
    /**
     * With sval 0 this is the share of '1' characters in history, e.g. "1101" gives 0.75. Empty
     * history gives 0. Any other sval gives sval / 3.5.
     */
    public float calcDif(int sval, String history){
    	if(sval==0){
    		int wins=0,losses=0;
    		for(char c : history.toCharArray()){
    			System.out.println(c+" "+(c=='1'));
    			if(c=='1') wins++;
    			else losses++;
    		}
    		System.out.println("Wins: "+wins+" Losses: "+losses);
    		return wins+losses>0?(wins/(wins+losses*1.0f)):0;
    	}else{
    		return sval/3.5f;
    	}
    }
    
    public void update(float delta){
    	boolean has=false;
    	boolean hasIce=false;
    	p1s=new ArrayList<Spell>();
    	p2s=new ArrayList<Spell>();
    	for(Spell s : room.spells){
    		// Once a matching spell is seen, has stays true for the rest of the loop.
    		if(s instanceof Fortification && s.left==p.left || has){
    			has=true;
    		}else{
    			has=false;
    		}
    		
    		if(s instanceof Ice_Wall && s.left==p.left || hasIce){
    			hasIce=true;
    		}else{
    			hasIce=false;
    		}
    		
    		if(s.left){
    			p1s.add(s);
    		}else{
    			p2s.add(s);
    		}
    	}
    	
    	// There must be at least one left-side spell, or get(0) throws.
    	Spell closest=p1s.get(0), second=null;
    	
    	Spell vines=null;
    	Spell fireball=null;
    	for(Spell s : p1s){
    		// closest is the left spell whose right edge is furthest right. second is the previous
    		// closest, not the true runner-up.
    		if(closest.data.x+closest.data.width<s.data.x+s.data.width){
    			second=closest;
    			closest=s;
    		}
    		if(s.id==ComboManager.VINES) vines=s;
    		if(s.id==ComboManager.FIREBALL) fireball=s;
    	}
    	
    	// When vines are on the field and no fire ball exists on either side, a fire ball is forced.
    	if(vines!=null){
    		if(fireball==null){
    			for(Spell s : p2s){
    				if(s instanceof FireBall){
    					fireball=s;
    				}
    			}
    		}
    		
    		if(fireball==null){
    			nextSpell=ComboManager.FIREBALL;
    		}
    	}
    	
    	// nextSpell is -1 only after a cast. The constructor starts it at an earth wall, so that is
    	// the first one queued. With only the left wizard out there is nothing to answer, so it is
    	// random.
    	if(nextSpell==-1){
    		if(rand.nextInt(10)/10.0f>dif || p1s.size()==1){
	    		nextSpell=rand.nextInt(ComboManager.combos.length);
	    		if(has && (nextSpell==ComboManager.ICE_WALL || nextSpell==ComboManager.EARTH_WALL)){
	    			nextSpell=rand.nextInt(ComboManager.combos.length);
	    		}
	    	}
	    	if(nextSpell==-1 && fireball==null && p1s.size()>=3 && p.maxorbs>=ComboManager.costs[ComboManager.VINES]){
	    		nextSpell=ComboManager.VINES;
	    	}
	    	
	    	if(nextSpell==-1){
	    		figureFor(closest,second,has,hasIce);
	    	}
    	}
    	
    	// About a 1-in-60 chance per update of queueing an ice or earth wall while no own
    	// Fortification is out.
    	if(lastRandom && !has && rand.nextInt(Math.round(60*(1+delta)))==0){
    		if(rand.nextBoolean()){
    			nextSpell=ComboManager.ICE_WALL;
    		}else{
    			nextSpell=ComboManager.EARTH_WALL;
    		}
    	}
    	
    	// nextSpell must be a valid index into costs here.
    	if(p.orbs>=ComboManager.costs[nextSpell]){
    		room.create(nextSpell, false);
    		p.orbs-=ComboManager.costs[nextSpell];
    		nextSpell=-1;
    	}
    }
    
    public void figureFor(Spell closest, Spell second, boolean has, boolean hasIce){
    	switch(closest.id){
    	case ComboManager.WIND_GUST:
    		// A null second also counts as not a Bubble.
    		if(!(second instanceof Bubble)){
    			nextSpell=ComboManager.FIREBALL;
    		}else{
    			figureFor(second,closest,has,hasIce);
    		}
    		break;
    	case ComboManager.FIREBALL:
    		if(!has) nextSpell=ComboManager.EARTH_WALL;
    		else nextSpell=ComboManager.BUBBLE;
    		break;
    	case ComboManager.NIBSTER:
    		nextSpell=ComboManager.FIREBALL;
    		if(!hasIce) nextSpell=ComboManager.ICE_WALL;
    		break;
    	case ComboManager.BUBBLE:
    		nextSpell=ComboManager.BUBBLE;
    		break;
    	}
    	if(nextSpell==-1 && p.maxorbs>=ComboManager.costs[ComboManager.VINES]) nextSpell=ComboManager.FIREBALL; //If have orbs for combo, do something
    }
}
