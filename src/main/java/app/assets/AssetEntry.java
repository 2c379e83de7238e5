/*
 * Holds one asset record split from a colon-separated line by position; the type must name an
 * AssetType constant exactly and size must parse as a long.
 */
package app.assets;

public class AssetEntry {
	public enum AssetType {
		Texture,
		Sound,
		Music,
	}	
	public AssetType type;
	public String path, name;
	public boolean inAtlas;
	public long size;
	
	public AssetEntry(String data) {	
	
		String[] d = data.split(":");
		// type:name:path:size:inAtlas
		this.type = AssetType.valueOf(d[0]);
		this.name = d[1];
		this.path = d[2];		
		this.size = Long.parseLong(d[3]);
		this.inAtlas = Boolean.parseBoolean(d[4]);
	}
}
