import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;

/*Objects of this class are the user interface containing all GUI elements, such as buttons and tables*/
public class FrameCarRegistry extends JFrame implements WindowListener {

	private JTable carsTable, ownersTable;
	public static DataAccessObject dataAccessObject;

	/*constructor*/
	public FrameCarRegistry()
	{
		dataAccessObject = new DataAccessObject();
		
		setTitle("Car Registry");
		setSize(700,400);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setLayout(new GridLayout(2,0));
		
		layoutTopPanel();
		layoutBottomPanel();
		
		addWindowListener(this);
	}

	/*Assembles the top part of the main frame by including the cars button toolbar and cars JTable*/
	private void layoutTopPanel() {
		
		JPanel panel = new JPanel();
		add(panel);
		panel.setLayout(new BorderLayout());
		JToolBar toolbar = new JToolBar();
		panel.add(BorderLayout.PAGE_START, toolbar);
		
		JButton addCarButton = new JButton("New Car");
		addCarButton.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {addCarButtonClicked();}});
		toolbar.add(addCarButton);
		
		JButton removeCarButton = new JButton("Remove Car");
		removeCarButton.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {removeCarButtonClicked();}});
		toolbar.add(removeCarButton);
		
		JButton registerCarButton = new JButton("Register Car to an Owner");
		registerCarButton.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {registerCarButtonClicked();}});
		toolbar.add(registerCarButton);
		
		JButton removeCarFromOwnerButton = new JButton("Remove Car from Owner");
		removeCarFromOwnerButton.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {removeCarFromOwnerButtonClicked();}});
		toolbar.add(removeCarFromOwnerButton);
		
		
		carsTable = new JTable(new DefaultTableModel(new String[]{"Name", "Type", "Year Reg.", "Reg. #", "Owner"}, 0)); //Columns name are set here
		panel.add(BorderLayout.CENTER, new JScrollPane(carsTable)); // "carsTable" is placed inside a scrollPane
		loadCars();
		
	}

	/*Removes an owner from a car that has been already registered but doesn't remove a car completely from this program */
	private void removeCarFromOwnerButtonClicked() {
		
		if(carsTable.getSelectedRowCount()==0)
		{
			JOptionPane.showMessageDialog(this, "Choose a car to remove from owner.");
			return;
		}
		
		Car car = dataAccessObject.getCar(carsTable.getSelectedRow());
		if(car.getOwner()==null)
		{
			JOptionPane.showMessageDialog(this, "The car does not have an owner.");
			return;
		}
		
		int result = JOptionPane.showConfirmDialog(this, "Are you sure you want to remove the car from the owner?");
		if(result == JOptionPane.YES_OPTION)
		{

			Owner owner = car.getOwner();
			car.setOwner(null);
			owner.removeCar(car);
			car.setRegistrationNumber("");
			loadCars();
			JOptionPane.showMessageDialog(this, "Car has been removed from owner.");

		}
		
	}

	
	/*Loads all cars registered in this program */
	private void loadCars()
	{
		while(carsTable.getModel().getRowCount()>0)
		{
			((DefaultTableModel) carsTable.getModel()).removeRow(0);
		}
		
		Car[] cars = dataAccessObject.getCars();
		for(int i=0; i < cars.length; i++ )
		{
			Car car = cars[i];
			String owner = "";
			if(car.getOwner()!=null)
				owner = car.getOwner().getName();
			
			String[] row = {car.getName(), car.getType(), car.getYearRegistered(), car.getRegistrationNumber(), owner};
			((DefaultTableModel) carsTable.getModel()).addRow(row);
		}
	}
	
	
	
	/*Loads all owners registered in this program*/
	private void loadOwners()
	{
		while(ownersTable.getModel().getRowCount()>0)
		{
			((DefaultTableModel) ownersTable.getModel()).removeRow(0);
		}
		
		Owner[] owners = dataAccessObject.getOwners();
		for(int i=0; i < owners.length; i++ )
		{
			Owner owner = owners[i];
			String type = "";
			
			if(owner instanceof OwnerBusiness) //Since we have 2 objects instantiations in this example, we need to check what instantiantion
											   //we will work
				type = "Business: {Company #: " + ((OwnerBusiness) owner).getCompanyNumber() + "}";
			else
				type = "People: {SS #: " + ((OwnerPeople) owner).getSecurityNumber() + "}";
			
			String[] row = {owner.getName(), owner.getAddress(), type};
			((DefaultTableModel) ownersTable.getModel()).addRow(row);
		}
	}
	
	
	/*Assembles the bottom part of the main frame by including the owners button toolbar and owners JTable*/
	private void layoutBottomPanel() {

		JPanel panel = new JPanel();
		add(panel);
		panel.setLayout(new BorderLayout());
		JToolBar toolbar = new JToolBar(); //This toolbar contains all buttons relative to the bottom panel
		panel.add(BorderLayout.PAGE_START, toolbar);
		
		JButton addPeopleOwnerButton = new JButton("New People Owner");
		addPeopleOwnerButton.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {addPeopleOwnerButtonClicked();}});
		toolbar.add(addPeopleOwnerButton);
		
		JButton addBusinessOwnerButton = new JButton("New Business Owner");
		addBusinessOwnerButton.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {addBusinessOwnerButtonClicked();}});
		toolbar.add(addBusinessOwnerButton);
		
		JButton removeOwnerButton = new JButton("Remove Owner");
		removeOwnerButton.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {removeOwnerButtonClicked();}});
		toolbar.add(removeOwnerButton);
		
		JButton viewCarsButton = new JButton("View Cars of Owner");
		viewCarsButton.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {viewCarsButtonClicked();}});
		toolbar.add(viewCarsButton);
		
		
		ownersTable = new JTable(new DefaultTableModel(new String[]{"Name", "Address", "Type"}, 0));
		panel.add(BorderLayout.CENTER, new JScrollPane(ownersTable));
		loadOwners();
		
		
	}

	
	private void viewCarsButtonClicked()
	{
		if(ownersTable.getSelectedRowCount()==0)
		{
			JOptionPane.showMessageDialog(this, "Select an owner to view.");
			return;
		}
		Owner owner = dataAccessObject.getOwner(ownersTable.getSelectedRow());
		if(!owner.hasCars())
		{
			JOptionPane.showMessageDialog(this, "The owner doesn't have any car.");
			return;
		}
		
		DialogViewOwnerCars viewOwnerCarsDialog = new DialogViewOwnerCars(this, owner);
		viewOwnerCarsDialog.setVisible(true);
		
	}
	
	/*Removes a loaded owner completely from this program only if the owner doesn't have any car registered*/
	private void removeOwnerButtonClicked() {
		
		if(ownersTable.getSelectedRowCount()==0)
		{
			JOptionPane.showMessageDialog(this, "Select an owner to remove.");
			repaint();
			return;
		}
		
		Owner owner = dataAccessObject.getOwner(ownersTable.getSelectedRow());
		if(owner.hasCars())
		{
			JOptionPane.showMessageDialog(this,"The owner cannot be removed because it has a registered car.");
			repaint();
			return;
		}
		
		int result = JOptionPane.showConfirmDialog(this, "Are you sure you want to delete the selected owner?");
		if(result == JOptionPane.YES_OPTION)
		{
			dataAccessObject.removeOwner(owner);
			loadOwners();
			JOptionPane.showMessageDialog(this, "The owner has been deleted.");
			repaint();
		}

		
	}

	/*Opens a new dialog that allows a user to add a new People Owner to the owners list*/
	private void addPeopleOwnerButtonClicked() {

		DialogAddPeopleOwner addPeopleOwnerDialog = new DialogAddPeopleOwner(this);
		addPeopleOwnerDialog.setVisible(true);
		loadOwners(); //reloads the data because changes have been applied to the owners list.
		
	}

	/*Opens a new dialog that allows a user to add a new Business Owner to the owners list*/
	private void addBusinessOwnerButtonClicked() {
		
		
		DialogAddBusinessOwner addBusinessOwnerDialog = new DialogAddBusinessOwner(this);
		addBusinessOwnerDialog.setVisible(true);
		loadOwners(); //reloads the data because changes have been applied to the owners list.
		
		
	}

	/*Opens a new dialog that allows a user to add a new car to the cars list*/
	private void addCarButtonClicked() {

		DialogAddCar addCarDialog = new DialogAddCar(this);
		addCarDialog.setVisible(true);
		loadCars(); //reloads the data because changes have been applied to the cars list.
		
	}

	
	/*Opens a new dialog that allows a user to register a car to an owner*/
	private void registerCarButtonClicked() {

		if(carsTable.getSelectedRowCount()==0)
		{
			JOptionPane.showMessageDialog(this, "Select a car to register.");
			return;
		}
		
		Car car = dataAccessObject.getCar(carsTable.getSelectedRow());
		if(car.getOwner()!=null)
		{
			JOptionPane.showMessageDialog(this, "The car is currently registered to another owner.");
			return;
		}
		DialogRegisterCar registerCarDialog = new DialogRegisterCar(this, car);
		registerCarDialog.setVisible(true);
		loadCars();  //reloads the data because changes have been applied to the cars list.
		
	}

	/*Removes a car if selected in the cars list permanently*/
	private void removeCarButtonClicked() {

		if(carsTable.getSelectedRowCount()==0)
		{
			JOptionPane.showMessageDialog(this, "Select a car to remove.");
			return;
		}
		
		Car car = dataAccessObject.getCar(carsTable.getSelectedRow());
		if(!car.getRegistrationNumber().isEmpty())
		{
			JOptionPane.showMessageDialog(this, "Cannot remove car, it is currently registered.");
			return;
		}
		int result = JOptionPane.showConfirmDialog(this ,"Are you sure you want to delete the selected car?");
		if(result == JOptionPane.YES_OPTION)
		{
			dataAccessObject.removeCar(car);
			loadCars();
			JOptionPane.showMessageDialog(this, "The car has been deleted.");
			repaint();
		}
	}
	
	@Override
	public void windowActivated(WindowEvent arg0) { }

	@Override
	public void windowClosed(WindowEvent arg0) { }

	@Override
	public void windowClosing(WindowEvent arg0) {

		/*Writes all the data of our program to a file in order to preserve it for future accesses*/
		try
		{
			FileOutputStream fos = new FileOutputStream("data");
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(dataAccessObject);
			oos.flush();
			oos.close();
		}
		catch(Exception error)
		{
			JOptionPane.showMessageDialog(this, "An error has occured. Cannot save data to file.");
		}
	}

	@Override
	public void windowDeactivated(WindowEvent arg0) {	}

	@Override
	public void windowDeiconified(WindowEvent arg0) { }

	@Override
	public void windowIconified(WindowEvent arg0) { }

	@Override
	public void windowOpened(WindowEvent arg0) {
		/*Loads the data from a file into our program variables*/
		try(FileInputStream fis = new FileInputStream("data");
			ObjectInputStream ois = new ObjectInputStream(fis))
		{
			dataAccessObject = (DataAccessObject) ois.readObject();
			loadCars();
			loadOwners();
		}
		catch(FileNotFoundException error)
		{
			JOptionPane.showMessageDialog(this, "Cannot load data from a text file. Generating a new one.");
		}
		catch(Exception error)
		{
			/*Closes without saving, so that the data file that cannot be read is not overwritten*/
			JOptionPane.showMessageDialog(this, "Cannot load data from the data file. The program will close without changing it.");
			dispose();
		}
		
	}

}
