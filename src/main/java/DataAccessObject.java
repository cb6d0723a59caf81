import java.io.Serializable;
import java.util.LinkedList;

/*Objects of this class hold all the data of the system*/
public class DataAccessObject implements Serializable{

	private LinkedList<Car> cars; //holds all the cars in this system
	private LinkedList<Owner> owners; //holds all the owners in this system
	
	
	/*constructor*/
	public DataAccessObject()
	{
		cars = new LinkedList<Car>();
		owners = new LinkedList<Owner>();
	}

	
	/*Adds a new car to the cars list*/
	public void addNewCar(Car car)
	{
		cars.add(car);
	}
	
	/*Returns a car from the cars list*/
	public Car getCar(int index)
	{
		if(index>=cars.size())
			return null;
		return cars.get(index);
	}
	
	/*Returns an owner from the owners list*/
	public Owner getOwner(int index)
	{
		if (index<0 || index>=owners.size())
			return null;
		return owners.get(index);
	}
	
	/*Returns the cars list in an array of cars*/
	public Car[] getCars()
	{
		Car[] cars = new Car[this.cars.size()];
		for(int i=0; i<this.cars.size(); i++)
		{
			cars[i] = this.cars.get(i);
		}
		return cars;
	}

	/*Adds a new owner to the owners list*/
	public void addNewOwner(Owner owner)
	{
		owners.add(owner);
	}
	
	/*Returns owners list in an array of owners*/
	public Owner[] getOwners()
	{
		Owner[] owners = new Owner[this.owners.size()];
		for(int i=0; i<this.owners.size(); i++)
		{
			owners[i] = this.owners.get(i);
		}
		return owners;
	}

	/*Checks if a registration number is registered to a car of the cars list*/
	public boolean isRegistrationNumberTaken(String registrationNumber)
	{
		for(int i=0; i<cars.size(); i++)
		{
			if(cars.get(i).getRegistrationNumber().equals(registrationNumber))
				return true;
		}
		return false;
	}
	
	/*Checks if a social security number is registered to an owner of the owners list*/
	public boolean isSocialSecurityNumberTaken(String socialSecurityNumber)
	{
		for(int i=0; i<owners.size(); i++)
		{
			Owner owner = owners.get(i);
			if(owner instanceof OwnerPeople)
			{
				OwnerPeople ownerPeople = (OwnerPeople) owner;
				if(ownerPeople.getSecurityNumber().equals(socialSecurityNumber))
					return true;
			}

		}
		return false;
	}
	
	
	/*Checks if a company number is registered to an owner of the owners list*/
	public boolean isCompanyNumberTaken(String companyNumber)
	{
		for(int i=0; i<owners.size(); i++)
		{
			Owner owner = owners.get(i);
			if(owner instanceof OwnerBusiness)
			{
				OwnerBusiness ownerBusiness = (OwnerBusiness) owner;
				if(ownerBusiness.getCompanyNumber().equals(companyNumber))
					return true;
			}

		}
		return false;
	}

	/*Returns owners names in a string array*/
	public String[] getOwnerNames()
	{
		String[] names = new String[owners.size()];
		for(int i=0; i<owners.size(); i++)
		{
			names[i] = owners.get(i).getName();
		}
		return names;		
	}
	
	/*Removes a car from the cars list*/
	public void removeCar(Car car)
	{
		cars.remove(car);
	}

	/*Removes an owner from the owners list*/
	public void removeOwner(Owner owner)
	{
		owners.remove(owner);
	}

}
