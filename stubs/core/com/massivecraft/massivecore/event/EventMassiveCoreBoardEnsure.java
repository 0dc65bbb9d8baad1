// Replacement of the core library: EventMassiveCoreBoardEnsure, asks the listeners what the core must ensure on the boards (a board per player, key teams, key teams first).
package com.massivecraft.massivecore.event;

public class EventMassiveCoreBoardEnsure extends EventMassiveCore
{
	private boolean ensureBoardEnabled = false;
	public boolean isEnsureBoardEnabled() { return this.ensureBoardEnabled; }
	public void setEnsureBoardEnabled() { this.ensureBoardEnabled = true; }

	private boolean ensureTeamEnabled = false;
	public boolean isEnsureTeamEnabled() { return this.ensureTeamEnabled; }
	public void setEnsureTeamEnabled() { this.ensureTeamEnabled = true; }

	private boolean ensureTeamStrict = false;
	public boolean isEnsureTeamStrict() { return this.ensureTeamStrict; }
	public void setEnsureTeamStrict() { this.ensureTeamStrict = true; }
}
