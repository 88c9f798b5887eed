/*
 * Turns one touch drag into a spell. Five element nodes sit around the centre (x, y). start, moved
 * and end track a single pointer, and each node the touch passes over is appended to spellcombo if
 * ComboManager.validSpell accepts it. On release, the combo is mapped to a spell id; the spell is
 * created only when the player holds enough orbs, and then the cost is paid. drawLines shows faint
 * red guides to the nodes allowed next, white lines along the chosen path, and a line to the
 * current touch point.
 */
package com.selrenex.WizardsDuel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Pentagon {
	/**
	 * Latest touch position, used as the loose end of the path line.
	 */
	float mx, my;
	ArrayList<Elem> elems = new ArrayList<Elem>();
	ArrayList<Integer> spellcombo = new ArrayList<Integer>();
	/**
	 * Id of the pointer that began the current gesture, or -1 when no gesture is active.
	 */
	int pointer = -1;
	float x, y, width;
	Player p;
	Room room;
	TextureRegion tex;

	public Pentagon(Room room, Player p, float x, float y, float width) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.p = p;

		this.room = room;
		// The order of adding fixes each element's id as its list index: fire 0 at the top, heart
		// 1, water 2, earth 3, wind 4, clockwise.
		elems.add(new Elem(0, width / 2, "fire"));
		elems.add(new Elem(width / 2, width / 6, "heart"));
		elems.add(new Elem(width / 3.5f, -width / 3, "water"));
		elems.add(new Elem(-width / 3.5f, -width / 3, "earth"));
		elems.add(new Elem(-width / 2, width / 6, "wind"));

		tex = WizardsDuel.atlas.findRegion("pentagon");

		for (Elem e : elems) {
			int id = elems.indexOf(e);
			if (ComboManager.validSpell(spellcombo, id)) {
				e.allowed = true;
			} else {
				e.allowed = false;
			}
		}
	}

	public void draw(SpriteBatch batch) {
		for (Elem elem : elems) {
			elem.draw(batch);
		}
	}

	public void drawLines(ShapeRenderer renderer) {
		if (spellcombo.size() >= 1) {
			Elem last1 = elems.get(spellcombo.get(spellcombo.size() - 1));
			Vector2 last = new Vector2(last1.x(), last1.y());
			renderer.setColor(1, 0, 0, 0.2f);
			for (Elem e : elems) {
				int id = elems.indexOf(e);
				if (ComboManager.validSpell(spellcombo, id)) {
					line(renderer, last.x, last.y, e.x(), e.y());
				}
			}
			Elem first = elems.get(spellcombo.get(0));
			last = new Vector2(first.x(), first.y());
			renderer.setColor(1, 1, 1, 1);
			for (int i = 1;i < spellcombo.size();i++) {
				Elem next = elems.get(spellcombo.get(i));
				Vector2 cur = new Vector2(next.x(), next.y());
				line(renderer, last.x, last.y, cur.x, cur.y);
				last = cur;
			}
			line(renderer, last.x, last.y, mx, my);
		}
	}

	public void line(ShapeRenderer renderer, float x1, float y1, float x2,
			float y2) {
		renderer.begin(ShapeType.Filled);
		float w = 0.75f;
		// A segment is drawn as a filled rectangle rotated to the segment's angle and shifted half
		// its 0.75 width sideways so it is centred on the line; for a horizontal segment the shift
		// is (0, -0.375).
		float dir = (float) Math.atan2(y2 - y1, x2 - x1);
		float length = distance(x1, y1, x2, y2);
		float xm = (float) (-w / 2 * Math.cos(dir + Math.PI / 2));
		float ym = (float) (-w / 2 * Math.sin(dir + Math.PI / 2));
		// The transform is reset for each segment so earlier rotations do not pile up.
		renderer.identity();
		renderer.translate(x1 + xm, y1 + ym, 0);
		renderer.rotate(0, 0, 1, (float) Math.toDegrees(dir));
		renderer.rect(0, 0, length, w);
		renderer.end();
	}

	/**
	 * Starting a gesture discards any earlier combo and takes over the pointer, so the touch down
	 * can already add the node under it.
	 */
	public void start(int pointer, float x, float y) {
		this.pointer = pointer;
		this.spellcombo.clear();
		mx = x;
		my = y;
		tryAdd(elemAt(x, y));
	}

	public void end(int pointer, float x, float y) {
		if (pointer == this.pointer) {
			this.pointer = -1;
			// The release point still counts, so a node reached only on release joins the combo.
			tryAdd(elemAt(x, y));
			for (int i = 0;i < elems.size();i++) {
				elems.get(i).enabled = false;
			}
			int id = ComboManager.getSpellId(spellcombo);
			if (id != -1 && p.orbs >= ComboManager.costs[id]
					&& room.create(id, p.left)) {
				p.orbs -= ComboManager.costs[id];
				p.mode = Player.ATTK;
				p.anitime = 1;
			}
			spellcombo.clear();
			// Refreshing after the clear restores the allowed and end flags for an empty combo.
			updateEnabled();
		}
	}

	public void moved(int pointer, float x, float y) {
		// Moves from other pointers are ignored, so a second finger cannot change the gesture.
		if (pointer == this.pointer) {
			mx = x;
			my = y;
			tryAdd(elemAt(x, y));
		}
	}

	public void updateEnabled() {
		for (Elem e : elems) {
			int id = elems.indexOf(e);
			if (ComboManager.validSpell(spellcombo, id)) {
				e.allowed = true;
			} else {
				e.allowed = false;
			}
			// A node is marked as an end if adding it completes a spell, or if it is the last node
			// of a combo that is already a spell.
			if (spellcombo.size() > 0) {
				if (ComboManager.fullMatch(spellcombo, id)
						|| (ComboManager.getSpellId(spellcombo) != -1 && id == spellcombo
								.get(spellcombo.size() - 1))) {
					e.end = true;
				} else {
					e.end = false;
				}
			} else {
				e.end = false;
			}
		}
	}

	public void tryAdd(Elem elem) {
		if (elem != null) {
			int id = elems.indexOf(elem);
			if (ComboManager.validSpell(spellcombo, id)) {
				spellcombo.add(id);
				elem.enabled = true;
			}
			updateEnabled();
		}
	}

	public Elem elemAt(float x, float y) {
		for (Elem e : elems) {
			// The first node within its radius wins; an end node's radius grows from 1.75 to about
			// 2.19, so it is easier to hit.
			if (distance(x, y, e.x(), e.y()) <= e.diam() / 2) {
				return e;
			}
		}
		return null;
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		float x = x1 - x2;
		float y = y1 - y2;
		return (float) Math.sqrt(x * x + y * y);
	}

	private class Elem {

		float mx, my, width = 3.5f;
		TextureRegion tex;
		boolean enabled = false, allowed = false, end = false;

		public Elem(float x, float y, String tex) {
			this.mx = x;
			this.my = y;
			this.tex = WizardsDuel.atlas.findRegion("elems/" + tex);
		}

		public void draw(SpriteBatch batch) {
			batch.enableBlending();
			Color c = batch.getColor();
			if (!enabled) {
				if (!allowed) {
					// Nodes not allowed next are shown at alpha 0.05 and allowed ones at 0.3;
					// nodes on the path stay at full alpha, and afterwards the batch alpha is set
					// back to 1.
					batch.setColor(c.r, c.g, c.b, .05f);
				} else {
					batch.setColor(c.r, c.g, c.b, .3f);
				}
			}
			batch.draw(tex, x + mx - diam() / 2, y + my - diam() / 2, diam(),
					diam());
			batch.draw(tex, x + mx - diam() / 2, y + my - diam() / 2, diam(),
					diam());
			batch.setColor(c.r, c.g, c.b, 1);
		}

		public float x() {
			return mx + x;
		}

		public float y() {
			return my + y;
		}

		public float diam() {
			return (end) ? 1.25f * this.width : this.width;
		}
	}
}
