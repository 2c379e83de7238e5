/*
 * Reads an internal text file when constructed and sorts its asset records into three lists by
 * section name; the lists are created first because parsing appends to them. Sections are split on
 * "#2", each has its name before the first "#1", and its records are split on "#0" and parsed as
 * AssetEntry; unknown names and empty sections add nothing.
 */
package app.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.List;

public class AssetManifest{
	
	public String manifestFile = "data.txt";
	
	public List<AssetEntry> assets, preloadAssets, lateAssets;


	public AssetManifest() {
		
		this.initLists();
		load();
	}
	
	public final void initLists() {
		assets = new ArrayList<AssetEntry>();
		preloadAssets = new ArrayList<AssetEntry>();
		lateAssets =  new ArrayList<AssetEntry>();		
	}

	public final void parseEntries(String data, List<AssetEntry> list) {
		String[] lines = data.split("#0");
		for(String line : lines) {
			list.add(new AssetEntry(line));
		}
	}
	
	public final void load() {

		FileHandle file = Gdx.files.internal(manifestFile);
		String data = file.readString();
		parseManifest(data);	
	}
	
	public final void parseManifest(String data) {
		
		
		String[] parts = data.split("#2");
		for(String part : parts) {
			
			// With limit 2 only the first "#1" splits, and a part with no "#1" gives a one-element
			// array.
			String[] sub = part.split("#1", 2);

			if(sub[0].equals("assetsPre")) {
				if(sub[1].length()>0) {
					parseEntries(sub[1], preloadAssets);
				}
			}
			if(sub[0].equals("assets")) {
				if(sub[1].length()>0) {
					parseEntries(sub[1], assets);
				}
			}
			if(sub[0].equals("assetsLate")) {
				if(sub[1].length()>0) {
					parseEntries(sub[1], lateAssets);
				}
			}
			
		}
	}
	

}
