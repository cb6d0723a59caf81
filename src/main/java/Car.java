/*
 * Holds one car's name, type, registration year and registration number, plus a link to its owner.
 * It is serialized with the rest of the registry when the main window closes. A new car has no
 * registration number and no owner until registration sets both.
 */
import java.io.Serializable;

public class Car implements Serializable{


	private String name,
				   type,
				   yearRegistered,
				   registrationNumber;
	private Owner owner; //keeps track of the the owner of the car in this program 

	
	/*constructor*/
	public Car(String name, String type, String yearRegistered)
	{
		this.name = name;
		this.type = type;
		this.yearRegistered = yearRegistered;
		// Empty rather than null, so callers can use equals and isEmpty on it without a null
		// check.
		this.registrationNumber = "";
		owner = null;		
	}
	
	/*Setters*/
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setYearRegistered(String yearRegistered)
	{
		this.yearRegistered = yearRegistered;
	}
	
	public void setRegistrationNumber(String registrationNumber)
	{
		this.registrationNumber = registrationNumber;
	}
	public void setType(String type)
	{
		this.type = type;
	}
	
	public void setOwner(Owner owner)
	{
		this.owner = owner;
	}
	
	/*Getters*/
	public String getName()
	{
		return name;
	}
	
	public String getYearRegistered()
	{
		return yearRegistered;
	}
	
	public String getRegistrationNumber()
	{
		return registrationNumber;
	}	

	public String getType()
	{
		return type;
	}
	public Owner getOwner()
	{
		return owner;
	}
}
