// Stand-in of the game server's API: the score of one entry on one objective.
package org.bukkit.scoreboard;

public class Score
{
	private final Objective objective;
	private final String entry;

	Score(Objective objective, String entry)
	{
		this.objective = objective;
		this.entry = entry;
	}

	/**
	 * Here an unregistered objective still gives a score; Bukkit throws IllegalStateException.
	 */
	public int getScore()
	{
		Integer ret = this.objective.scores.get(this.entry);
		return ret == null ? 0 : ret;
	}

	public void setScore(int score)
	{
		Integer before = this.objective.scores.put(this.entry, score);
		if (before == null || before != score) Scoreboard.print(this.objective.getDisplaySlot() + " " + this.objective.getDisplayName() + " " + this.entry + " " + score);
	}

	public boolean isScoreSet()
	{
		return this.objective.scores.containsKey(this.entry);
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof Score)) return false;
		Score that = (Score) object;
		return this.objective == that.objective && this.entry.equals(that.entry);
	}

	@Override
	public int hashCode()
	{
		return 31 * System.identityHashCode(this.objective) + this.entry.hashCode();
	}

}
