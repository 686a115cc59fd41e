/*
 * Recursively deletes every file under a path but leaves the directories themselves; a path that
 * is neither file nor directory is reported on standard output.
 */
package org.ow2.odis;

import java.io.File;

public class PurgeDir {
	public static void purgeDir (String fileName) {
		try {
			File path = new File(fileName);
			if (path.isDirectory()){
				File [] here = path.listFiles();
				for(int i=0;i<here.length;i++){
					purgeDir(here[i].getAbsolutePath());
				}
				return;
			}
			else if(path.isFile()){
				new File(fileName).delete();
				return;
			}
			else {
				System.out.println( "ERROR try to delete"+fileName);
				return;
			}
		}
		catch (RuntimeException e) {
			System.out.println("Can't delete files :");
			e.printStackTrace();
		}
	}
}
