/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): writes an object's mesh as a
 * serialized SerializedObject3D file.
 */
package rajawali.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import rajawali.BaseObject3D;
import rajawali.SerializedObject3D;

public class MeshExporter {
	public enum ExportType {
		SERIALIZED
	}

	protected BaseObject3D mObject;
	protected File mExportDir;

	public MeshExporter(BaseObject3D object) {
		mObject = object;
	}

	public void setExportDirectory(File dir) {
		mExportDir = dir;
	}

	public void export(String fileName, ExportType type) {
		mExportDir.mkdirs();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(new File(mExportDir, fileName)));
			oos.writeObject(new SerializedObject3D(mObject.getGeometry().getVertices(), mObject.getGeometry().getIndices()));
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
