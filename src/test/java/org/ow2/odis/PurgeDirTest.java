/*
 * Checks that purging a directory tree deletes the files at every depth but keeps the directories,
 * and that purging a path that does not exist goes through without an exception.
 */
package org.ow2.odis;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;

public class PurgeDirTest extends TestCase
{
	public void testFilesGoFoldersStay() throws Exception
	{
		File root = Files.createTempDirectory("purge").toFile();
		File folder = new File(root, "a/b");
		assertTrue(folder.mkdirs());
		File top = new File(root, "top.txt");
		File deep = new File(folder, "deep.txt");
		assertTrue(top.createNewFile() && deep.createNewFile());

		PurgeDir.purgeDir(root.getPath());
		assertFalse(top.exists());
		assertFalse(deep.exists());
		assertTrue(folder.isDirectory());

		// A path that was never created must pass quietly; any exception fails the test.
		PurgeDir.purgeDir(new File(root, "absent").getPath());
		// Deletes child before parent, since File.delete removes only empty directories, so each
		// true result also shows the purge left them empty.
		assertTrue(folder.delete() && folder.getParentFile().delete() && root.delete());
	}
}
