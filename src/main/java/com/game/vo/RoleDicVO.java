/*
 * The player's state of one love-guide entry: locked, unlocked with letters, or given to a girl.
 */
package com.game.vo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RoleDicVO {
	int id;//图鉴编号
	int status;//0未解锁，1已解锁，2已赠送

	public RoleDicVO(int id)
	{
		this.id=id;
	}
	public RoleDicVO(DataInputStream dis) throws IOException
	{
		id=dis.readInt();
		status=dis.readInt();
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void save(DataOutputStream dos) throws IOException
	{
		dos.writeInt(id);
		dos.writeInt(status);
	}
}
